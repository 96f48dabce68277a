/*
 * Takes the window's bottom stable inset as the navigation bar height, and counts the bar as shown
 * when that height is above zero.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/**
 * The system navigation bar of a screen.
 */
public class ScreenUtil {

    public static boolean isNavigationBarShow(Activity activity) {
        return getNavigationBarHeight(activity) > 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // Null insets, as before the decor view is attached, read as height 0.
        return insets == null ? 0 : insets.getStableInsetBottom();
    }
}
