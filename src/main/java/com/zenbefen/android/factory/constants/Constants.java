package com.zenbefen.android.factory.constants;

/**
 * The values are lookup keys, Bundle keys and event actions. Changing one breaks every read of
 * data stored under the old string.
 */
public class Constants {
    /**
     * Key of the anchored banner's ad unit in the ad unit map.
     */
    public static final String allAnchorUnitId = "allAnchorUnitId";
    /**
     * Style value that selects the anchored banner ad.
     */
    public static final String CompGoogleAdBannerStyle = "banner";
    /**
     * Action of the event that asks the visible list to scroll up and refresh.
     */
    public static final String RefreshData = "RefreshData";
    /**
     * Bundle key of the bottom menu's height that a list container hands to its pages.
     */
    public static final String MENU_HEIGHT = "menu_height";
}
