/*
 * Null-tolerant wrappers over views, strings, the local FinalDb, connectivity, time formatting and
 * image addresses; most reach resources and services through the application context from
 * ContextUtils.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.DBBean;
import com.zenbefen.android.factory.db.FinalDb;
import com.zenbefen.android.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by every screen.
 */
public class Util {

    /**
     * True for null as well as for "".
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * A null view is ignored.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Converts density-independent pixels to pixels through SizeUtils.
     */
    public static int dip2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int toDip(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static String getString(int resId) {
        return ContextUtils.getApplicationContext().getString(resId);
    }

    public static FinalDb getFinalDb() {
        return FinalDb.getInstance(ContextUtils.getApplicationContext());
    }

    /**
     * The record saved under key, or null.
     */
    public static <T extends DBBean> T find(FinalDb fdb, Class<T> cls, String key) {
        // A null database or an empty key returns null without a lookup.
        if (fdb == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return fdb.find(cls, key);
    }

    /**
     * Keeps data under key, replacing what was there.
     */
    public static void save(FinalDb fdb, Class<? extends DBBean> cls, String data, String key) {
        // A null database or an empty key saves nothing.
        if (fdb == null || TextUtils.isEmpty(key)) {
            return;
        }
        fdb.save(cls, key, data);
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ContextUtils.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the device counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static TextView getNewTextView(Context context) {
        return new TextView(context);
    }

    /**
     * A time stamp (in seconds, or in milliseconds when that large) as "MM-dd HH:mm" in the
     * current year, and as "yyyy-MM-dd HH:mm" before it.
     */
    public static String getTimeHasNowYear(long time) {
        // Zero or negative stamps give an empty string.
        if (time <= 0) {
            return "";
        }
        // Values below 100000000000 are taken as seconds, so 1500 becomes 1500000 ms; larger
        // values are already milliseconds.
        long millis = time < 100000000000L ? time * 1000 : time;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Only the year is compared with the current year, both in the default time zone.
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The image address asking for the given size.
     */
    public static String getImageUrlByWidthHeight(String url, int width, int height) {
        // Null or empty addresses come back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Joins with & when the address already has a query: "a.jpg" with 100 and 50 gives
        // "a.jpg?w=100&h=50", and "a.jpg?x=1" gives "a.jpg?x=1&w=100&h=50".
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
