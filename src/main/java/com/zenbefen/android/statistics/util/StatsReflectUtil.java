package com.zenbefen.android.statistics.util;

import com.zenbefen.android.util.LogUtil;

import java.lang.reflect.Method;

public class StatsReflectUtil {

    /**
     * Calls a static method of a platform class that may be missing from the build; a missing
     * class or method, or an exception inside it, is logged and not rethrown.
     */
    public static void invokeByStaticMethod(String className, String methodName, Class[] parameterTypes, Object[] args) {
        try {
            // Finds public methods only. parameterTypes must match exactly, e.g. int.class for an
            // int.
            Method method = Class.forName(className).getMethod(methodName, parameterTypes);
            method.invoke(null, args);
        } catch (Exception e) {
            LogUtil.e("StatsReflectUtil", className + "." + methodName + ":" + e);
        }
    }
}
