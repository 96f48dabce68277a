package com.zenbefen.android.factory.util.statistics;

import android.content.Context;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.statistics.HGLNewsReport;

import java.util.HashMap;

/**
 * Reports an event (a CloudEvent's name) on one content item to the statistics plug-ins, with
 * its content_type and, when set, its data_num.
 */
public class CloudStatisticsUtil {

    public static void sendContent(Context context, CloudStatisticsShareBean bean, String event) {
        // The event serves as both the event code and op_type.
        HashMap<String, Object> map = NewsReportDataUtil.getContentDataByCode(context, event, bean, event);
        map.put("content_type", bean.getContent_type());
        // When data_num is unset it is left out, not sent as null.
        if (bean.getData_num() != null) {
            map.put("data_num", bean.getData_num());
        }
        HGLNewsReport.sendNewsReportWithDict(map);
    }

    /**
     * A play time: data_num holds the seconds played.
     */
    public static void sendDuraContent(Context context, CloudStatisticsShareBean bean, String event) {
        // The same report as sendContent; the seconds ride in data_num, which the caller sets
        // first.
        sendContent(context, bean, event);
    }
}
