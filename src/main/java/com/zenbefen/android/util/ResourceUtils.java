/*
 * Looks up string resources, by default through ContextUtils' application context; an unknown id
 * throws Resources.NotFoundException.
 */
package com.zenbefen.android.util;

import android.content.Context;

import com.zenbefen.android.factory.util.ContextUtils;

public class ResourceUtils {

    public static String getString(int resId) {
        return getString(ContextUtils.getApplicationContext(), resId);
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
