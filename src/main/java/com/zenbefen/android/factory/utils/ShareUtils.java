package com.zenbefen.android.factory.utils;

import android.text.TextUtils;

import com.zenbefen.android.factory.constants.ShareVariable;

import org.json.JSONObject;

public class ShareUtils {
    private static final int MAX_CONTENT_LENGTH = 100;

    /**
     * The module's share prefix followed by the id, with the feed item's ids when it has them;
     * "" when the module has no prefix.
     */
    public static String getShareLink(String module, String id, String infoId, String infoType) {
        String prefix;
        try {
            // The prefixes are a JSON object with keys share_<module>_url_prefix. A missing key
            // gives "", and so does text that fails to parse.
            prefix = new JSONObject(ShareVariable.share_url_prefix).optString("share_" + module + "_url_prefix");
        } catch (Exception e) {
            return "";
        }
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        // Example: prefix "p?id=" and id 7 give "p?id=7"; with infoId 3 and infoType 2 they give
        // "p?id=7&infoId=3&infoType=2".
        String link = prefix + id;
        if (!TextUtils.isEmpty(infoId)) {
            link = link + "&infoId=" + infoId + "&infoType=" + infoType;
        }
        return link;
    }

    /**
     * The text to share: without line breaks, cut to MAX_CONTENT_LENGTH characters.
     */
    public static String getShareContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Line feeds are dropped before the trim, so the cut counts only the text that is left.
        content = content.replace("\n", "").trim();
        return content.length() > MAX_CONTENT_LENGTH ? content.substring(0, MAX_CONTENT_LENGTH) : content;
    }
}
