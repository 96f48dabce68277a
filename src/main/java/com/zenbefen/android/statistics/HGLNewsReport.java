package com.zenbefen.android.statistics;

import android.content.Context;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.util.LogUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's statistics dispatcher. At the app's start it creates the plug-ins that config_map's
 * "statistics_plats" names (their class names) and inits them; every report is then passed to
 * them, or only to those whose tag the sender names.
 */
public class HGLNewsReport {
    private static final String TAG = "HGLNewsReport";
    private static List<StatisticsAccess> plats = new ArrayList<>();
    // the extra data of the next report only (its page and event name, e.g. on the comment page)
    private static HashMap<String, Object> extraDatas;

    public static void init(Context context) {
        List<StatisticsAccess> list = new ArrayList<>();
        try {
            // With no setting the value is "[]", and unreadable text leaves no plug-ins.
            JSONArray names = new JSONArray(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "statistics_plats", "[]"));
            for (int i = 0; i < names.length(); i++) {
                try {
                    // Each class needs an accessible no-argument constructor. A failing plug-in is
                    // logged and skipped.
                    StatisticsAccess plat = (StatisticsAccess) Class.forName(names.getString(i)).getDeclaredConstructor().newInstance();
                    // The plug-in is added whatever init returns. No Bundle is passed.
                    plat.init(context, null);
                    list.add(plat);
                } catch (Exception e) {
                    LogUtil.e(TAG, "init:" + names.opt(i) + ":" + e);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "init:" + e);
        }
        // The list is replaced whole, so a second init does not add to the first.
        plats = list;
    }

    public static void setExtraDatas(HashMap<String, Object> datas) {
        extraDatas = datas;
    }

    /**
     * Sends the report only to the plug-ins whose tag is named, e.g. "TRS_statistics".
     */
    public static void sendNewsReportByPlat(HashMap<String, Object> map, String... platTags) {
        // With no tags, the list is empty and the report goes to no plug-in.
        send(map, Arrays.asList(platTags));
    }

    public static void sendNewsReportWithDict(HashMap<String, Object> map) {
        send(map, null);
    }

    private static void send(HashMap<String, Object> map, List<String> platTags) {
        for (StatisticsAccess plat : plats) {
            // Every matched plug-in gets the same map, in the configuration's order.
            if (platTags == null || platTags.contains(plat.getPlatTag())) {
                plat.extraDatas = extraDatas;
                plat.onEvent(map);
            }
        }
        // Cleared after one report, even when no plug-in took it.
        extraDatas = null;
    }
}
