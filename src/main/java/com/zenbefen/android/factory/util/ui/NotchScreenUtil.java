package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

/**
 * Whether the screen has a notch (a display cutout). The display knows it before a window is
 * attached, so it can be asked in onCreate; below API 29 there is no cutout to read.
 */
public class NotchScreenUtil {

    public static boolean hasNotch(Context context) {
        // getCutout exists only from API 29 (Q); on older devices the screen is reported as having
        // no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        // A null cutout means the display has none.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getCutout() != null;
    }
}
