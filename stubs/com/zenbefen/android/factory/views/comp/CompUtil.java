package com.zenbefen.android.factory.views.comp;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.constants.Constants;

/**
 * Stand-in for the ad components' factory (the ad network is not part of this code): the banner
 * style gives the placeholder banner, any other style nothing.
 */
public class CompUtil {

    public static CompGoogleAdBase getCompGoogleAd(Context context, String unitId, String style) {
        return TextUtils.equals(Constants.CompGoogleAdBannerStyle, style) ? new CompGoogleAdBase(context, unitId) : null;
    }
}
