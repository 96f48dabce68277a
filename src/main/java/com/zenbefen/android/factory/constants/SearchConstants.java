/*
 * Supplies configuration keys for search screens, together with small getters that read them. Each
 * getter passes the caller's map, one fixed key from this class and the caller's default to
 * ConfigureUtils.getMultiValue, and returns that call's result unchanged. The getters therefore
 * add no logic of their own and differ only in the key they pass. Keys with the "attrs/" prefix
 * name configuration attributes. SEARCH_KEY_WORD and the UPDATA_ strings have no prefix, so they
 * never equal any of those attribute keys.
 */
package com.zenbefen.android.factory.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Map;

public class SearchConstants {

    public static final String SEARCH_KEY_WORD = "SearchKeyWord";
    /**
     * The field name and key text differ on this line and several below. SearchShowTime reads
     * search_showTime, Search6_vod_module_sign reads relation_vod_module_sign, and
     * Search_edittext_hint reads search_placeholder. Configuration must use the key text.
     */
    public static final String SearchListStyle = "attrs/listStyle";
    public static final String SearchShowTime = "attrs/search_showTime";
    public static final String Search6_vod_module_sign = "attrs/relation_vod_module_sign";
    public static final String Search_bottom_label_title = "attrs/bottom_label_title";
    public static final String Search_edittext_hint = "attrs/search_placeholder";
    public static final String Search_robot = "attrs/search_robot";
    public static final String Search_showDuration = "attrs/showDuration";
    /**
     * This is the same key string as SpotModuleData.spotLiveDetailStyle, so both names address one
     * entry.
     */
    public static final String Search_spotlive_style = "attrs/spotLiveDetailStyle";

    public static final String UPDATA_KEY_WORD = "UpdataKeyWord";
    public static final String UPDATA_FLITER_TYPE = "UpdataFliterType";
    public static final String UPDATA_FLITER_TIME = "UpdataFliterTime";
    public static final String UPDATA_FLITER_ORDER = "UpdataFliterOrder";
    public static final String search_history_span_count = "attrs/search_history_span_count";
    /**
     * This has the same value as MixMediaModuleData.vodDetailLink.
     */
    public static final String vodDetailLink = "attrs/vodDetailLink";
    public static final String isShowHot = "attrs/isShowHot";
    public static final String filter_btn_bg_color = "attrs/filter_btn_bg_color";
    public static final String harvest_link = "attrs/harvest_link";

    /**
     * For example, getSearch_robot(maps, "0") is exactly ConfigureUtils.getMultiValue(maps,
     * "attrs/search_robot", "0"). The methods below follow the same pattern with their own key.
     */
    public static String getSearch_robot(Map<String, String> maps, String defValue) {
        return ConfigureUtils.getMultiValue(maps, Search_robot, defValue);
    }

    public static String getSearch6VodModuleSign(Map<String, String> maps, String defValue) {
        return ConfigureUtils.getMultiValue(maps, Search6_vod_module_sign, defValue);
    }

    public static String getSearcheEdittextHint(Map<String, String> maps, String defValue) {
        return ConfigureUtils.getMultiValue(maps, Search_edittext_hint, defValue);
    }

    public static String getSearchShowDuration(Map<String, String> maps, String defValue) {
        return ConfigureUtils.getMultiValue(maps, Search_showDuration, defValue);
    }

    public static String getSpotLiveStyle(Map<String, String> maps, String defValue) {
        return ConfigureUtils.getMultiValue(maps, Search_spotlive_style, defValue);
    }

    public static String getBottomTitle(Map<String, String> maps, String defValue) {
        return ConfigureUtils.getMultiValue(maps, Search_bottom_label_title, defValue);
    }

    public static String getSearchListStyle(Map<String, String> maps, String defValue) {
        return ConfigureUtils.getMultiValue(maps, SearchListStyle, defValue);
    }

    public static String getSearchShowTime(Map<String, String> maps, String defValue) {
        return ConfigureUtils.getMultiValue(maps, SearchShowTime, defValue);
    }

    public static String getvodDetailLink(Map<String, String> map, String defValue) {
        return ConfigureUtils.getMultiValue(map, vodDetailLink, defValue);
    }

    public static String getisShowHot(Map<String, String> map, String defValue) {
        return ConfigureUtils.getMultiValue(map, isShowHot, defValue);
    }


}
