/*
 * Robolectric tests that send statistics reports through HGLNewsReport and compare, in order, the
 * exact strings the GetuiZj plug-in records in GetuiZjStatisticsUtil.events. That list is static,
 * so it is shared across tests. listPageStartAndEnd does not clear it and expects the plug-in's
 * init and the AS0000 start event first. Every other test clears it, so it sees only its own
 * reports. Each expected string is the recorded call name, the event code and the JSON payload the
 * plug-in built.
 */
package com.zenbefen.android.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.statistics.NewsReportDataUtil;
import com.zenbefen.android.factory.util.statistics.NewsReportExtraUtil;
import com.zenbefen.android.library.getuizjstatistics.GetuiZjStatisticsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Reports sent as the app sends them, through the plug-ins the shipped configuration enables
 * (started with the app), as the platform stand-in gets them.
 */
@RunWith(RobolectricTestRunner.class)
public class HGLNewsReportTest {
    /**
     * Aliases the plug-in's static record list, so a clear() here empties what the plug-in appends
     * to.
     */
    private final List<String> events = GetuiZjStatisticsUtil.events;
    private final Context context = RuntimeEnvironment.getApplication();
    // what the like, share and comment events carry of the content
    private static final String CONTENT = "\"SelfObjectId\":\"7\",\"EventChannelClassId\":\"3\",\"EventChannelClassName\":\"视频\",\"EventObjectName\":\"T\",\"EventObjectType\":\"C01\"}";

    // the short video list's page start and end (ModShortVideoStyle3Fragment.determineFragmentVisible)
    @Test
    public void listPageStartAndEnd() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("data_tab_name", ConfigureUtils.getCurrentTabName("search"));
        params.put("data_column_name", "推荐");
        // Start and end are built from the same params, so both calls carry the same APS0021
        // payload, with the column name as EventAction and the tab name as PageType.
        HGLNewsReport.sendNewsReportWithDict(NewsReportDataUtil.getPageStartParams("新闻列表页", params));
        HGLNewsReport.sendNewsReportWithDict(NewsReportDataUtil.getPageEndParams("新闻列表页", params));
        String time = " APS0021 {\"EventCode\":\"APS0021\",\"EventName\":\"频道停留时长\",\"EventAction\":\"推荐\",\"PageType\":\"搜索\",\"EventObjectType\":\"C90\"}";
        // The start report becomes onBeginEvent and the end report onEndEvent, each followed by
        // the same payload string.
        assertEquals(Arrays.asList("init com.zenbefen.android.factory",
                "onEvent AS0000 {\"EventCode\":\"AS0000\",\"EventName\":\"客户端启动\"}",
                "onBeginEvent" + time, "onEndEvent" + time), events);
    }

    @Test
    public void contentActionsAndColumnClicks() {
        events.clear();
        HashMap<String, Object> like = content("A0021", "like");
        // VideoDetailStyle13Activity's like goes only to the plug-ins it names, not this one
        HGLNewsReport.sendNewsReportByPlat(like, "TRS_statistics", "WM_statistics");
        HGLNewsReport.sendNewsReportByPlat(like, "GETUIZJ_statistics");
        // a share without a type (the "more" button), of an unknown type and of a known one
        HashMap<String, Object> share = content("300027", "share");
        // With no share_type, and then with poster, nothing is recorded; only weiXinFriend
        // produces A0022, with EventAction 微信.
        HGLNewsReport.sendNewsReportWithDict(share);
        share.put("share_type", "poster");
        HGLNewsReport.sendNewsReportWithDict(share);
        share.put("share_type", "weiXinFriend");
        HGLNewsReport.sendNewsReportWithDict(share);
        // a column click counts unless is_home_page is "0"
        HashMap<String, Object> column = new HashMap<>();
        column.put("op_type", "click");
        column.put("content_type", "column");
        column.put("data_column_name", "体育");
        // This one is recorded as 20001, with the column name as EventAction.
        HGLNewsReport.sendNewsReportWithDict(column);
        column.put("is_home_page", "0");
        // The same click with is_home_page "0" records nothing, so the expected list holds a
        // single 20001.
        HGLNewsReport.sendNewsReportWithDict(column);
        assertEquals(Arrays.asList(
                "onEvent A0021 {\"EventCode\":\"A0021\",\"EventName\":\"点击点赞\",\"PageType\":\"新闻详情页\"," + CONTENT,
                "onEvent A0022 {\"EventCode\":\"A0022\",\"EventName\":\"分享到微信成功\",\"EventAction\":\"微信\",\"PageType\":\"新闻详情页\"," + CONTENT,
                "onEvent 20001 {\"EventCode\":\"20001\",\"EventName\":\"频道切换\",\"EventAction\":\"体育\",\"PageType\":\"首页\"}"), events);
    }

    // the extra data goes with the next report only, which sends its own event and the comment page's
    @Test
    public void commentPageExtra() {
        events.clear();
        HashMap<String, Object> like = content("A0021", "like");
        // The extra params are held until the next send.
        HGLNewsReport.setExtraDatas(NewsReportExtraUtil.getTRSExtraParams("评论页", "发布评论成功", "稿件", "C01"));
        // This send records A0021 and then A0023, whose PageType comes from the extra (评论页) while
        // the content fields stay those of the like.
        HGLNewsReport.sendNewsReportWithDict(like);
        // The extra was used up by the previous send, so this records A0021 alone.
        HGLNewsReport.sendNewsReportWithDict(like);
        String liked = "onEvent A0021 {\"EventCode\":\"A0021\",\"EventName\":\"点击点赞\",\"PageType\":\"新闻详情页\"," + CONTENT;
        assertEquals(Arrays.asList(liked,
                "onEvent A0023 {\"EventCode\":\"A0023\",\"EventName\":\"发表评论成功\",\"PageType\":\"评论页\"," + CONTENT,
                liked), events);
    }

    // the plug-in as built without the platform library: its class loader finds no GetuiZjStatisticsUtil
    @Test
    public void pluginWithoutItsPlatformSendsNothing() throws Exception {
        final ClassLoader app = StatisticsGeTuiZJAccess.class.getClassLoader();
        final String name = StatisticsGeTuiZJAccess.class.getName();
        // Asks its parent first for every class except the plug-in and GetuiZjStatisticsUtil.
        ClassLoader withoutPlatform = new ClassLoader(app) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                if (className.equals(GetuiZjStatisticsUtil.class.getName())) {
                    throw new ClassNotFoundException(className);
                }
                // The plug-in class is defined again from its own bytes, so its references resolve
                // through this loader, which refuses the platform class. Loaded by the parent
                // instead, it would find GetuiZjStatisticsUtil.
                if (!className.equals(name)) {
                    return super.loadClass(className, resolve);
                }
                try (InputStream in = app.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] bytes = in.readAllBytes();
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // The cast works because StatisticsAccess itself still comes from the parent loader.
        StatisticsAccess plugin = (StatisticsAccess) withoutPlatform.loadClass(name).getDeclaredConstructor().newInstance();
        events.clear();
        // init must report failure when the platform class cannot be loaded, and the later onEvent
        // must add no entry.
        assertFalse(plugin.init(context, null));
        plugin.onEvent(content("A0021", "like"));
        assertEquals(0, events.size());
    }

    /**
     * Builds a content report for the code and operation. Content id 7, column 3, column name 视频
     * and title T appear in the payload as SelfObjectId, EventChannelClassId,
     * EventChannelClassName and EventObjectName, as the CONTENT string shows.
     */
    private HashMap<String, Object> content(String code, String op_type) {
        CloudStatisticsShareBean bean = new CloudStatisticsShareBean();
        bean.setContent_id("7");
        bean.setColumn_id("3");
        bean.setColumn_name("视频");
        bean.setTitle("T");
        bean.setModule_id("news");
        return NewsReportDataUtil.getContentDataByCode(context, code, bean, op_type);
    }
}
