package com.zenbefen.android.library.getuizjstatistics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GeTui statistics platform library, which StatisticsGeTuiZJAccess reaches by
 * reflection. It sends nothing: it records each call it gets since the last init as
 * "method eventId params" in events and logs it, so that a test or a run can read what the app
 * reported.
 */
public class GetuiZjStatisticsUtil {
    public static final List<String> events = new ArrayList<>();

    public static void init(Context context) {
        events.clear();
        record("init", context.getPackageName(), null);
    }

    public static void onEvent(String eventId, JSONObject params) {
        record("onEvent", eventId, params);
    }

    public static void onBeginEvent(String eventId) {
        record("onBeginEvent", eventId, null);
    }

    public static void onBeginEvent(String eventId, JSONObject params) {
        record("onBeginEvent", eventId, params);
    }

    public static void onEndEvent(String eventId, JSONObject params) {
        record("onEndEvent", eventId, params);
    }

    private static void record(String method, String eventId, JSONObject params) {
        String event = method + " " + eventId + (params != null ? " " + params : "");
        events.add(event);
        Log.i("GetuiZjStatistics", event);
    }
}
