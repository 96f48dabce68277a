package com.zenbefen.android.factory.util.praise;

import android.content.Context;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.DBBean;
import com.zenbefen.android.factory.db.FinalDb;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;

/**
 * The praises made on this device, kept in the local database.
 */
public class CommomLocalPraiseUtil {

    /**
     * A praised content, kept by its id: the JSON of what the statistics know of it.
     */
    public static class PraiseBean extends DBBean {
    }

    public static void onPraiseAction(Context context, FinalDb fdb, CloudStatisticsShareBean bean) {
        // Praising the same id again replaces its record; an empty id saves nothing.
        Util.save(fdb, PraiseBean.class, JsonUtil.getJsonString(bean), bean.getId());
    }
}
