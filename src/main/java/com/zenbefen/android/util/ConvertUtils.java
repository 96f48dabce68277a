/*
 * Parses trimmed text and returns a fallback on null or unparsable input instead of throwing; the
 * one-argument forms fall back to false or zero.
 */
package com.zenbefen.android.util;

/**
 * Converts setting values, which are kept as text, falling back to the caller's default.
 */
public class ConvertUtils {

    public static boolean toBoolean(String value) {
        return toBoolean(value, false);
    }

    /**
     * "1" and "true" are true, "0" and "false" are false, anything else gives the default.
     */
    public static boolean toBoolean(String value, boolean defValue) {
        if (value == null) {
            return defValue;
        }
        value = value.trim();
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return defValue;
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value, int defValue) {
        try {
            // A null value throws here and is caught, which gives defValue; "3.7" fails parseInt
            // and the float parse truncates it to 3, and "1e3" gives 1000.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            try {
                return (int) Float.parseFloat(value.trim());
            } catch (Exception e1) {
                return defValue;
            }
        }
    }

    public static float toFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Unlike toInt, there is no decimal fallback here, so "2.5" gives 0.
     */
    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }
}
