/*
 * Turns a color text into a color int, giving transparent for text that is no color.
 */
package com.zenbefen.android.factory.util;

public class ColorUtil {

    public static int getColor(String color) {
        return ConfigureUtils.parseColor(color);
    }
}
