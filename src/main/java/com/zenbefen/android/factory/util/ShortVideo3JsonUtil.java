package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.ShortVideo3Bean;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the short video list's reply: {"offset": ..., "message": ..., "data": [videos]}, each
 * video with its subscription in "subscribeBean".
 */
public class ShortVideo3JsonUtil {
    /**
     * The feed's next offset, as the last parsed reply gave it ("0" when it gave none).
     */
    public static String offset = "0";

    /**
     * The videos of the reply; an empty list when it holds none or is no list reply.
     */
    public static ArrayList<ShortVideo3Bean> getShortVideoList(String json) {
        ArrayList<ShortVideo3Bean> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            // Read before the list, so a reply without "data" still moves the offset, and one
            // without "offset" resets it to "0".
            offset = object.optString("offset", "0");
            JSONArray data = object.optJSONArray("data");
            // A missing or non-list "data" gives an empty list instead of an error.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                ShortVideo3Bean bean = JsonUtil.fillBean(item, new ShortVideo3Bean());
                JSONObject subscribe = item.optJSONObject("subscribeBean");
                if (subscribe != null) {
                    bean.setSubscribeBean(JsonUtil.fillBean(subscribe, new SubscribeBean()));
                }
                list.add(bean);
            }
        } catch (Exception e) {
            // A reply that is no JSON object leaves offset as it was; a bad item ends the loop but
            // keeps the videos read before it.
            e.printStackTrace();
        }
        return list;
    }
}
