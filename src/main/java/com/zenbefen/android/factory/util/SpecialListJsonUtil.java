package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the special content replies.
 */
public class SpecialListJsonUtil {
    /**
     * Static, so the setting holds for every later parse, on any screen, until it is set again.
     */
    private static boolean showColumn;

    /**
     * Whether the rows stand under their special's columns: then each row takes its column's name
     * (topic_column_name) as its specialContentColumn.
     */
    public static void setShowColumn(boolean show) {
        showColumn = show;
    }

    /**
     * The rows of a reply (a JSON array); the picture is indexpic, child_datas the pictures' addresses.
     */
    public static ArrayList<SpecialContent> getSpecialContent(String json) throws Exception {
        ArrayList<SpecialContent> list = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            SpecialContent content = JsonUtil.fillBean(object, new SpecialContent());
            // Set after fillBean, so indexpic takes the place of any imgUrl the row held; the
            // image is "" when indexpic is missing or null.
            content.setImgUrl(JsonUtil.parseJsonBykey(object, "indexpic"));
            if (showColumn) {
                content.setSpecialContentColumn(JsonUtil.parseJsonBykey(object, "topic_column_name"));
            }
            JSONArray pictures = object.optJSONArray("child_datas");
            if (pictures != null) {
                List<String> childs = new ArrayList<>();
                for (int k = 0; k < pictures.length(); k++) {
                    // An entry that is not text comes as its text, so every entry keeps its place
                    // in the list.
                    childs.add(pictures.optString(k));
                }
                content.setChild_datas(childs);
            }
            list.add(content);
        }
        return list;
    }
}
