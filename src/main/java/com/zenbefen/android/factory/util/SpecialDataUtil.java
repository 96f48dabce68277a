package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.SpecialBean;

/**
 * Helpers of the special screens.
 */
public class SpecialDataUtil {

    /**
     * What the share screen and its statistics get of a special shared under the link.
     */
    public static CloudStatisticsShareBean getCloudShareBean(SpecialBean bean, String link) {
        CloudStatisticsShareBean shareBean = new CloudStatisticsShareBean();
        shareBean.setId(bean.getId());
        // The special's id serves both as the share id and as the content id the statistics report
        // as data_content_id.
        shareBean.setContent_id(bean.getId());
        shareBean.setTitle(bean.getTitle());
        shareBean.setColumn_id(bean.getColumn_id());
        shareBean.setColumn_name(bean.getColumn_name());
        // Marks the report as coming from a special; it goes out as module_id.
        shareBean.setModule_id("special");
        return shareBean;
    }
}
