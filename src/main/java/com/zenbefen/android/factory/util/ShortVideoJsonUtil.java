/*
 * Turns a JSON array of comment objects into CommentBeans, in array order, filling each one from
 * its object through JsonUtil.fillBean.
 */
package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONArray;

import java.util.ArrayList;

public class ShortVideoJsonUtil {

    /**
     * The comments of a video's comment reply, a JSON list of comments.
     */
    public static ArrayList<CommentBean> getCommentBeanList(String json) throws Exception {
        // Text that is not a JSON array throws here, so callers get an exception rather than an
        // empty list.
        JSONArray array = new JSONArray(json);
        ArrayList<CommentBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(JsonUtil.fillBean(array.getJSONObject(i), new CommentBean()));
        }
        return list;
    }
}
