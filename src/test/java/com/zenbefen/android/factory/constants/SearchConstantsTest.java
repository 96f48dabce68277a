/*
 * Checks that each SearchConstants getter reads its key from the search module of the shipped
 * configuration, and returns the given default when the key or the module is absent.
 */
package com.zenbefen.android.factory.constants;

import static org.junit.Assert.assertEquals;

import com.zenbefen.android.factory.util.ConfigureUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchConstantsTest {

    @Test
    public void readsTheSearchModuleOfTheShippedConfiguration() {
        Map<String, String> search = ConfigureUtils.getModuleData("search");
        // Each default differs from the shipped value, so a getter that ignored the module would
        // fail.
        assertEquals("1", SearchConstants.getSearch_robot(search, "0"));
        assertEquals("vod", SearchConstants.getSearch6VodModuleSign(search, ""));
        assertEquals("搜索新闻、视频", SearchConstants.getSearcheEdittextHint(search, ""));
        assertEquals("1", SearchConstants.getSearchShowDuration(search, "0"));
        assertEquals("2", SearchConstants.getSpotLiveStyle(search, "1"));
        assertEquals("相关搜索", SearchConstants.getBottomTitle(search, ""));
        assertEquals("3", SearchConstants.getSearchListStyle(search, "1"));
        assertEquals("1", SearchConstants.getSearchShowTime(search, "0"));
        assertEquals("vod#VideoDetailStyle1", SearchConstants.getvodDetailLink(search, ""));
        assertEquals("1", SearchConstants.getisShowHot(search, "0"));
        // a key the module does not set, and a module that does not exist, give the default
        assertEquals("9", SearchConstants.getSearchListStyle(ConfigureUtils.getModuleData("news"), "9"));
        // attrs is present but empty, so only the key lookup can miss.
        assertEquals("x", SearchConstants.getSearch_robot(ConfigureUtils.toMap("{\"attrs\":{}}"), "x"));
    }
}
