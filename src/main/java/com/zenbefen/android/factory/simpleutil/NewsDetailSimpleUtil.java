package com.zenbefen.android.factory.simpleutil;

import android.content.Context;
import android.os.Bundle;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.util.Go2Util;

/**
 * What the detail pages hand on of their content: its statistics bean and the share screen.
 */
public class NewsDetailSimpleUtil {
    protected Context mContext;

    public NewsDetailSimpleUtil(Context context) {
        mContext = context;
    }

    /**
     * The content's statistics bean; an empty one before the content has loaded.
     */
    public CloudStatisticsShareBean getCloudStatiticsBean(NewsDetailBean bean) {
        CloudStatisticsShareBean shareBean = new CloudStatisticsShareBean();
        if (bean == null) {
            return shareBean;
        }
        // The content id fills both id and content_id.
        shareBean.setId(bean.getId());
        shareBean.setContent_id(bean.getId());
        shareBean.setTitle(bean.getTitle());
        shareBean.setColumn_id(bean.getColumn_id());
        shareBean.setColumn_name(bean.getColumn_name());
        shareBean.setModule_id(bean.getModule_id());
        return shareBean;
    }

    /**
     * Opens the share screen for the loaded content (nothing before it has loaded); the page's own
     * values in extra replace the common ones.
     */
    public void goShareActivity(String sign, NewsDetailBean bean, String id, boolean isFavor, Bundle extra) {
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // This id is the caller's and is not read from the bean.
        bundle.putString("id", id);
        bundle.putString("module", sign);
        bundle.putString("title", bean.getTitle());
        // The brief falls back to the title only when null. An empty brief is kept.
        bundle.putString("content", bean.getBrief() == null ? bean.getTitle() : bean.getBrief());
        bundle.putString("content_url", bean.getContent_url());
        bundle.putString("pic_url", bean.getIndexpic());
        bundle.putBoolean("isFavor", isFavor);
        bundle.putSerializable("CloudStatisticsbean", getCloudStatiticsBean(bean));
        if (extra != null) {
            // extra goes in last, so its keys overwrite those set above, such as content_url.
            bundle.putAll(extra);
        }
        Go2Util.goShareActivity(mContext, sign, bundle, null);
    }
}
