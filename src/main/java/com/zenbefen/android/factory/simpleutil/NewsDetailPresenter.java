package com.zenbefen.android.factory.simpleutil;

import com.zenbefen.android.factory.NewsDetailBaseActivity;
import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.LogUtil;

import org.json.JSONObject;

/**
 * Loads the content of a detail page and hands it to the page as a NewsDetailBean.
 */
public class NewsDetailPresenter {
    private final NewsDetailBaseActivity view;

    public NewsDetailPresenter(NewsDetailBaseActivity view) {
        this.view = view;
    }

    /**
     * The detail from the API, kept in the local cache by its address; when the request fails,
     * the cached copy out of the database.
     */
    public void getDetailDataOutDB(final String url) {
        DataRequestUtil.getInstance(view).request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                // Only valid responses are cached and shown. An invalid one leaves the cache and
                // the page as they were.
                if (ValidateHelper.isValidData(view, response)) {
                    // The response is cached under the request address, so the same url finds it
                    // when the request fails.
                    Util.save(Util.getFinalDb(), DBListBean.class, response, url);
                    // True marks data fresh from the network, and false marks a cached copy.
                    show(response, true);
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                DBListBean cached = Util.find(Util.getFinalDb(), DBListBean.class, url);
                if (cached != null) {
                    show(cached.getData(), false);
                } else {
                    // The toast shows only when there is neither a response nor a cached copy.
                    view.showToast(Util.getString(R.string.news_detail_load_fail));
                }
            }
        });
    }

    /**
     * The detail of a news feed item, as the feed gives it.
     */
    public void getNewsFeedsDetailData(String result) {
        show(result, true);
    }

    private void show(String json, boolean isRefresh) {
        try {
            JSONObject object = new JSONObject(json);
            view.showSuccessPage(object, JsonUtil.fillBean(object, new NewsDetailBean()), isRefresh);
        } catch (Exception e) {
            // JSON that does not parse is only logged, and the page is not told.
            LogUtil.e("NewsDetailPresenter", "no detail in " + json);
        }
    }
}
