package com.zenbefen.android.factory.simpleutil;

import android.content.Context;
import android.net.Uri;

import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;

/**
 * Addresses of the detail pages' API.
 */
public class NewsDetailApiUtil {

    /**
     * The behaviour record of a feed item: how many seconds the user stayed on it.
     */
    public static String getBehaviorCreateUrl(Context context, NewsDetailBean bean, long seconds) {
        // The parameters are joined to the configured address with &, each text value encoded. The
        // duration goes in as a plain number of seconds.
        return ConfigureUtils.getUrl(ConfigureUtils.api_map, "publish/behavior_create_url")
                + "&id=" + Uri.encode(bean.getId()) + "&type=" + Uri.encode(bean.getInfoType())
                + "&duration=" + seconds + "&access_token=" + Uri.encode(Variable.SETTING_USER_TOKEN);
    }
}
