package com.zenbefen.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class CustomToast {

    /**
     * Shows a short toast; the type tells nothing more here, and an empty text shows nothing.
     */
    public static void showToast(Context context, String text, int type) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the toast from holding on to the activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
