package com.zenbefen.android.factory.constants;

/**
 * Setting keys of the news and video detail pages.
 */
public class NewsDetailModuleData extends ModuleData {
    /**
     * Each constant is the whole key string, attrs/ prefix included.
     */
    public static final String vodDetailTopRightIsCollect = "attrs/vodDetailTopRightIsCollect";
    public static final String videoPlayerOfFullScreenIgnoreHeightForAndroid = "attrs/videoPlayerOfFullScreenIgnoreHeightForAndroid";
}
