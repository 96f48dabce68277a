package com.zenbefen.android.factory.util.extend;

import com.zenbefen.android.factory.bean.DBBean;
import com.zenbefen.android.factory.util.Util;

/**
 * The watch history in the local database: the items opened, newest first.
 */
public class ExtendDBUtil {

    /**
     * An opened item, kept by its id: its JSON (link, user and watch time included).
     */
    public static class ExtendBean extends DBBean {
    }

    /**
     * Keeps the item under its id, in place of its earlier record.
     */
    public static void update(String json, String id) {
        // The database comes from the application context; an empty id saves nothing (see
        // Util.save).
        Util.save(Util.getFinalDb(), ExtendBean.class, json, id);
    }
}
