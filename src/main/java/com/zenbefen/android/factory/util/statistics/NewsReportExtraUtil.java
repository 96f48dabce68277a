package com.zenbefen.android.factory.util.statistics;

import java.util.HashMap;

/**
 * The extra data handed with a report (HGLNewsReport.setExtraDatas): where and what happened in
 * the terms of the platforms that take them.
 */
public class NewsReportExtraUtil {

    /**
     * pageType and name: e.g. "评论页", "发布评论成功"; objectType: the kind of object ("稿件");
     * objectIdType: the type of its id ("C01").
     */
    public static HashMap<String, Object> getTRSExtraParams(String pageType, String name, String objectType, String objectIdType) {
        // Values go in as given, null included; each call returns a new map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("se_pageType", pageType);
        map.put("se_name", name);
        map.put("se_objectType", objectType);
        map.put("se_objectIdType", objectIdType);
        return map;
    }
}
