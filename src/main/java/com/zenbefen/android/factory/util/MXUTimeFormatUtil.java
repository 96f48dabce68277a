package com.zenbefen.android.factory.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Publish times as shown in lists.
 */
public class MXUTimeFormatUtil {

    /**
     * A time stamp in seconds or a "yyyy-MM-dd HH:mm:ss" text, as "刚刚" within a minute, "N分钟前"
     * within an hour, "N小时前" within a day, "MM-dd" in the current year and "yyyy-MM-dd" before.
     * Text that is neither is returned as it is.
     */
    public static String getChangeChengTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis;
        try {
            if (TextUtils.isDigitsOnly(time)) {
                // Digits only are taken as seconds, hence the * 1000.
                millis = Long.parseLong(time) * 1000;
            } else {
                // The text is read in the device's default time zone.
                millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
            }
        } catch (Exception e) {
            return time;
        }
        long diff = System.currentTimeMillis() - millis;
        // A time in the future skips the relative forms and shows as a date. Minutes and hours are
        // rounded down: 59 s gives "刚刚" and 90 minutes gives "1小时前".
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff >= 0 && diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // The years are compared in the default time zone.
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
