package com.zenbefen.android.factory.util.newsfeed;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.ValidateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the news feed service, an outside service that this code does not hold: the
 * detail of a feed news comes from the app's API stand-in (newsfeed/detail by id), as the JSON
 * object of the news; what the app tracks is not sent but recorded in tracks. Holds only the
 * members that the app calls.
 */
public class HogeNewsFeedUtil {
    /**
     * The tracked events, as the method's name and its values ("method id channelTag infoType"),
     * for a test or a run to read.
     */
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

    public static void trackNewsExposure(String id, String channelTag, String infoType) {
        tracks.add("trackNewsExposure " + id + " " + channelTag + " " + infoType);
    }

    public static void trackNewsClick(String id, String channelTag, String infoType) {
        tracks.add("trackNewsClick " + id + " " + channelTag + " " + infoType);
    }

    /**
     * The id the feed knows this device by: its Android id.
     */
    public static String getUniqueIDImp(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A news read: where it was shown (rectId, infoId, channelTag), its type, how long it was read
     * (ms) and how far (percent).
     */
    public static void trackNewsBrowse(String rectId, String infoId, String channelTag, String infoType, long duration, int percent) {
        tracks.add("trackNewsBrowse " + rectId + " " + infoId + " " + channelTag + " " + infoType + " " + duration + " " + percent);
    }
}
