package com.zenbefen.android.factory.util.ui;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The status bar of a screen: shown with the screen, hidden while a video fills it.
 */
public class SystemBarTintManager {
    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * True shows the status bar by clearing the window's fullscreen flag; false hides it by
     * setting that flag.
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        if (enabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
