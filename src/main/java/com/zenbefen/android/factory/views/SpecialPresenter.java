/*
 * getSpecialDetail and getSpecialContent each build an address from api_data and an anonymous
 * Reply that says how to parse the text and which view callback gets the result. Both hand it to
 * request along with a flag that picks the detail or content error callback. request saves a
 * validated reply under its address before parsing it; on a network error it looks up that same
 * address instead. answer parses first and delivers only on success, so the view gets exactly one
 * callback per request, either a success or an error.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;

import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.SpecialBean;
import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.bean.SpecialSlideBean;
import com.zenbefen.android.factory.db.FinalDb;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.SpecialListJsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.HGLNet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads a special's detail ("special_detail") and its contents ("special_content", by offset, at
 * most limit rows of each column when limit is set) for the view. Each valid reply is cached by its
 * address and stands in for the network when a request fails; a reply that is invalid, fails to
 * parse, or fails with no cached one goes to the view's error callback.
 */
public class SpecialPresenter {
    private ISpecialView view;
    private FinalDb fdb;
    private DataRequestUtil mDataRequestUtil;
    private Map<String, String> api_data;

    /**
     * Parsing is kept apart from delivery so that a parse exception can be caught before anything
     * reaches the view.
     */
    private abstract static class Reply<T> {
        abstract T parse(String json) throws Exception;

        abstract void deliver(T data);
    }

    public SpecialPresenter(ISpecialView view, FinalDb fdb, DataRequestUtil dataRequestUtil, Context context, Map<String, String> api_data) {
        this.view = view;
        this.fdb = fdb;
        this.mDataRequestUtil = dataRequestUtil;
        this.api_data = api_data;
    }

    public void getSpecialDetail(String id) {
        String url = ConfigureUtils.getUrl(api_data, "special_detail") + "&id=" + id;
        request(url, new Reply<SpecialSlideBean>() {
            @Override
            SpecialSlideBean parse(String json) throws Exception {
                JSONArray array = new JSONArray(json);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Each array element fills one SpecialBean; its index picture doubles as the
                    // slide image, e.g. indexpic "a.jpg" gives imgUrl "a.jpg".
                    SpecialBean bean = JsonUtil.fillBean(object, new SpecialBean());
                    bean.setImgUrl(bean.getIndexpic());
                    list.add(bean);
                }
                SpecialSlideBean slideBean = new SpecialSlideBean();
                // An empty array gives a slide bean with an empty list, which is delivered as a
                // success, not an error.
                slideBean.setList(list);
                return slideBean;
            }

            @Override
            void deliver(SpecialSlideBean data) {
                view.specialDetailSuccess(data);
            }
        }, false);
    }

    /**
     * type 1: the first page (offset 0), type 2: a further one.
     */
    public void getSpecialContent(String id, int offset, final int type, int limit) {
        // E.g. id "7", offset 20, limit 0 adds "&special_id=7&offset=20"; limit 5 also adds
        // "&column_limit=5". Each offset is its own address and so its own cache entry.
        String url = ConfigureUtils.getUrl(api_data, "special_content") + "&special_id=" + id + "&offset=" + offset
                + (limit > 0 ? "&column_limit=" + limit : "");
        request(url, new Reply<List<SpecialContent>>() {
            @Override
            List<SpecialContent> parse(String json) throws Exception {
                return SpecialListJsonUtil.getSpecialContent(json);
            }

            @Override
            void deliver(List<SpecialContent> data) {
                // Any type other than 1 goes to the further-page callback.
                if (type == 1) {
                    view.specialContentSuccess(data);
                } else {
                    view.specialMoreContentSuceess(data);
                }
            }
        }, true);
    }

    private <T> void request(final String url, final Reply<T> reply, final boolean isContent) {
        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String json) {
                if (ValidateHelper.isValidData(null, json, false)) {
                    // The save comes before parsing, so a reply that validates but then fails to
                    // parse is still cached and may be served again later as the fallback.
                    Util.save(fdb, DBListBean.class, json, url);
                    answer(json, reply, isContent);
                } else {
                    error(isContent);
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // The lookup uses the exact address string, so only the same id, offset and limit
                // find a reply.
                DBListBean cached = Util.find(fdb, DBListBean.class, url);
                if (cached != null) {
                    // A cached reply reaches the view through the success callback, with nothing
                    // marking it as cached.
                    answer(cached.getData(), reply, isContent);
                } else {
                    error(isContent);
                }
            }
        });
    }

    private <T> void answer(String json, Reply<T> reply, boolean isContent) {
        T data;
        try {
            data = reply.parse(json);
        } catch (Exception e) {
            // Only parse failures become an error callback; deliver runs outside the try, so an
            // exception thrown by the view's callback is not caught here.
            e.printStackTrace();
            error(isContent);
            return;
        }
        reply.deliver(data);
    }

    private void error(boolean isContent) {
        if (isContent) {
            view.specialContentError();
        } else {
            view.specialDetailError();
        }
    }
}
