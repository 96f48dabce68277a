package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.api.ApiServer;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.view.NewsDetailBottomStyle13;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The article and video detail pages, opened by their router links against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
    private static final String VIDEO13 = "video13#VideoDetailStyle13?id=21";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startApi();
    }

    @After
    public void tearDown() {
        server.stop();
        Variable.SETTING_USER_TOKEN = "";
    }

    private static ActivityController<? extends Activity> start(String link) throws Exception {
        ActivityController<? extends Activity> controller = AppRunner.open(link, null);
        AppRunner.idle(800);
        return controller;
    }

    private static Activity open(String link) throws Exception {
        return start(link).get();
    }

    // the base address and the page that the web view got from the template
    private static String page(Activity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        return shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl + " " + shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static NewsDetailBottomStyle13 bar13(Activity activity) {
        return activity.findViewById(R.id.detail_bottom_layout);
    }

    @Test
    public void video13PageSharesOnceCommentsAndKeepsTheFavourite() throws Exception {
        Activity activity = open(VIDEO13);
        assertTrue(page(activity).startsWith("file:///android_asset/newstemplate_style11/ "));
        assertTrue(page(activity).contains("<h1>老街改造后重新开放</h1>"));
        activity.findViewById(R.id.video_more).performClick();
        Intent share = next();
        assertEquals(Go2Util.PACKAGE + ".ShareActivity", share.getComponent().getClassName());
        assertEquals("老街改造后重新开放", share.getStringExtra("title"));
        assertNull(next());
        bar13(activity).findViewById(R.id.detail_bottom_comment).performClick();
        assertEquals("21", next().getStringExtra("cid"));

        ImageView favor = bar13(activity).getFavor();
        favor.performClick();
        assertEquals(R.drawable.newsdetail13_collected, image(favor));
        favor = bar13(open(VIDEO13)).getFavor();
        assertEquals(R.drawable.newsdetail13_collected, image(favor));
        favor.performClick();
        assertEquals(R.drawable.newsdetail13_uncollect, image(favor));
        assertEquals(R.drawable.newsdetail13_uncollect, image(bar13(open(VIDEO13)).getFavor()));
    }

    @Test
    public void likeNeedsSignInAndIsCancelledOnlyWhenAllowed() throws Exception {
        Activity activity = open(VIDEO13);
        ImageView like = bar13(activity).getLike();
        TextView tip = activity.findViewById(R.id.like_tips_tv);
        like.performClick();
        assertEquals(Go2Util.PACKAGE + ".LoginActivity", next().getComponent().getClassName());
        assertEquals(R.drawable.newsdetail13_like_00, image(like));
        assertEquals(View.GONE, tip.getVisibility());

        Variable.SETTING_USER_TOKEN = "token";
        like.performClick();
        assertTrue(like.getDrawable() instanceof AnimationDrawable);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("+1", tip.getText().toString());
        // cancelling is off by default: the like stays
        like.performClick();
        assertEquals(R.drawable.newsdetail13_like_23, image(like));
        like = bar13(open(VIDEO13)).getLike();
        assertEquals(R.drawable.newsdetail13_like_23, image(like));

        ConfigureUtils.config_map.put("attrs", "{\"openCancelLike\":\"1\"}");
        like.performClick();
        assertEquals(R.drawable.newsdetail13_like_00, image(like));
        assertEquals(R.drawable.newsdetail13_like_00, image(bar13(open(VIDEO13)).getLike()));
    }

    @Test
    public void video13LoadsByPlatformOrFromTheFeedAndTracksTheFeedItemOnLeaving() throws Exception {
        ConfigureUtils.config_map.put("platformType", "plus");
        assertTrue(page(open(VIDEO13)).contains("（融媒版）"));
        ConfigureUtils.config_map.remove("platformType");

        // a feed item: rectId and infoId from the id
        ActivityController<? extends Activity> controller = start(
                "video13#VideoDetailStyle13?from=youliao&id=r1%7Ci9&channelTag=c1&third_sec_id=f901&third_id=t5");
        Activity activity = controller.get();
        assertTrue(page(activity).contains("山村小学的第一堂航模课"));
        bar13(activity).findViewById(R.id.detail_bottom_comment).performClick();
        Intent comment = next();
        assertEquals("t5", comment.getStringExtra("third_id"));
        assertEquals("f901", comment.getStringExtra("third_sec_id"));
        HogeNewsFeedUtil.tracks.clear();
        ApiServer.BEHAVIORS.clear();
        AppRunner.idle(400);
        activity.finish();
        controller.pause();
        AppRunner.idle(300);
        assertTrue(HogeNewsFeedUtil.tracks.get(0), HogeNewsFeedUtil.tracks.get(0).startsWith("trackNewsBrowse r1 i9 c1 video "));
        assertTrue(ApiServer.BEHAVIORS.toString().matches("\\[\\{access_token=, duration=[1-9], id=f901, type=video}]"));
    }

    @Test
    public void aMissingContentIsToldAndAFailedRequestShowsTheCachedCopy() throws Exception {
        open("video13#VideoDetailStyle13?id=999");
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        open(VIDEO13);
        server.stop();
        assertTrue(page(open(VIDEO13)).contains("<h1>老街改造后重新开放</h1>"));
        open("video13#VideoDetailStyle13?id=2");
        assertEquals("内容加载失败", ShadowToast.getTextOfLatestToast());
    }
}
