package com.zenbefen.android.factory.util.newsfeed;

import android.net.Uri;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.ValidateHelper;

/**
 * Stand-in for the news feed service, an outside service that this code does not hold: the
 * detail of a feed news comes from the app's API stand-in (newsfeed/detail by id), as the JSON
 * object of the news. Holds only the members that the app calls.
 */
public class HogeNewsFeedUtil {

    /**
     * Answers on the main thread with the news of the id, or the error.
     */
    public static void loadNewsDetails(String id, final INewsFeedsCallBack callBack) {
        String url = ConfigureUtils.config_map.get(ConfigureUtils.API_BASE) + "newsfeed/detail?id=" + Uri.encode(id);
        DataRequestUtil.getInstance(null).request(url, response -> {
            if (ValidateHelper.isValidData(null, response, false)) {
                callBack.onResponseSuccess(response);
            } else {
                callBack.onResponseError(response);
            }
        }, error -> callBack.onResponseError(error));
    }
}
