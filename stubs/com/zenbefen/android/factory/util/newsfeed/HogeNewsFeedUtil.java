package com.zenbefen.android.factory.util.newsfeed;

import android.net.Uri;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.ValidateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the news feed service, an outside service that this code does not hold: the
 * detail of a feed news comes from the app's API stand-in (newsfeed/detail by id), as the JSON
 * object of the news; the tracking calls send nothing and are recorded in tracks. Holds only the
 * members that the app calls.
 */
public class HogeNewsFeedUtil {
    public static final List<String> tracks = new ArrayList<>();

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

    /**
     * A news read: where it was shown (rectId, infoId, channelTag), its type, how long it was read
     * (ms) and how far (percent).
     */
    public static void trackNewsBrowse(String rectId, String infoId, String channelTag, String infoType, long duration, int percent) {
        tracks.add("browse " + rectId + " " + infoId + " " + channelTag + " " + infoType + " " + duration + " " + percent);
    }
}
