package com.zenbefen.android.factory.util;

import android.content.Context;

/**
 * Holds the application context for code that has no screen of its own.
 */
public class ContextUtils {
    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        // Kept as the application context, so storing it does not hold on to a screen.
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        // Null until setApplicationContext has been called.
        return applicationContext;
    }
}
