package com.zenbefen.android.factory.simpleutil;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.bean.NewsDetailBean;

/**
 * The share of the news pages: their link tells the shared web page which app page to open
 * (_hgOutLink) and with which id.
 */
public class NewsDetailUtil extends NewsDetailSimpleUtil {

    public NewsDetailUtil(Context context) {
        super(context);
    }

    public void goShareActivity(String sign, NewsDetailBean bean, String id, String hgOutlink, boolean isFavor) {
        Bundle extra = new Bundle();
        String url = bean == null ? null : bean.getContent_url();
        // Without both a link and hgOutlink, the common content_url is kept.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(hgOutlink)) {
            // The separator is & if the link has a query, else ?. Example: a.html?x=1 gives
            // a.html?x=1&_hgOutLink=L&id=5.
            extra.putString("content_url", url + (url.contains("?") ? "&" : "?") + "_hgOutLink=" + hgOutlink + "&id=" + id);
        }
        goShareActivity(sign, bean, id, isFavor, extra);
    }
}
