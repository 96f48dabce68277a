package com.zenbefen.android.factory.util.statistics;

import android.content.Context;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.statistics.bean.StatsEventType;

import java.util.HashMap;

/**
 * Builds the report maps that HGLNewsReport passes to the statistics plug-ins.
 */
public class NewsReportDataUtil {

    /**
     * A page shown: the page's own values (e.g. data_tab_name, data_column_name) with op_type
     * page_start and page_name.
     */
    public static HashMap<String, Object> getPageStartParams(String pageName, HashMap<String, Object> params) {
        return getPageParams(String.valueOf(StatsEventType.page_start), pageName, params);
    }

    /**
     * A page left: as getPageStartParams, with op_type page_end.
     */
    public static HashMap<String, Object> getPageEndParams(String pageName, HashMap<String, Object> params) {
        return getPageParams(String.valueOf(StatsEventType.page_end), pageName, params);
    }

    private static HashMap<String, Object> getPageParams(String op_type, String pageName, HashMap<String, Object> params) {
        // A copy, so the caller's map is left as it was; op_type and page_name take the place of
        // the same keys in it.
        HashMap<String, Object> map = new HashMap<>(params);
        map.put("op_type", op_type);
        map.put("page_name", pageName);
        return map;
    }

    /**
     * An action (op_type, a StatsEventType) on one content item; code is the event code of the
     * platforms that take one (e.g. "A0021" for a like).
     */
    public static HashMap<String, Object> getContentDataByCode(Context mContext, String code, CloudStatisticsShareBean bean, String op_type) {
        // A new map on every call, so callers may add keys such as content_type and data_num to
        // it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("event_code", code);
        map.put("op_type", op_type);
        map.put("data_content_id", bean.getContent_id());
        map.put("data_column_id", bean.getColumn_id());
        map.put("data_column_name", bean.getColumn_name());
        map.put("data_title", bean.getTitle());
        map.put("module_id", bean.getModule_id());
        return map;
    }
}
