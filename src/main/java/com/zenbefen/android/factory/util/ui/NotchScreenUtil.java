package com.zenbefen.android.factory.util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.WindowInsets;

/**
 * Whether the screen has a notch (a display cutout).
 */
public class NotchScreenUtil {

    public static boolean hasNotch(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
