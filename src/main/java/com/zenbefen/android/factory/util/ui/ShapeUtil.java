package com.zenbefen.android.factory.util.ui;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {

    /**
     * A rectangle of one color with rounded corners.
     */
    public static GradientDrawable getDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels and rounds all four corners alike.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
