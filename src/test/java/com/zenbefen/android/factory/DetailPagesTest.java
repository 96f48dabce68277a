/*
 * Checks the article and video detail pages by opening their router links, letting their loading
 * finish, then reading views, the web view's loaded page, started intents, toasts and shadows.
 * Each test gets a fresh API server in setUp, and tearDown stops it and signs the user out. Tests
 * change shared static state (the user token and ConfigureUtils.config_map) to switch page
 * behaviour. Favourite and like state is checked across separate openings of the same link, so it
 * has to outlive a single activity.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenbefen.android.factory.api.ApiServer;
import com.zenbefen.android.factory.player.VideoPlayerView;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.view.NewsDetailBottomStyle13;
import com.zenbefen.android.factory.views.BaseActionBar;
import com.zenbefen.android.factory.views.NewsDetailBottomStyle2;
import com.zenbefen.android.factory.views.comp.CompGoogleAdBase;
import com.zenbefen.android.util.SizeUtils;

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
    /**
     * Reused so that reopening gives a new activity for the same content id 21, which the
     * favourite and like tests use to see state that persists.
     */
    private static final String VIDEO13 = "video13#VideoDetailStyle13?id=21";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Some tests stop this server part way through to make later requests fail.
        server = AppRunner.startApi();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the token that the like test sets, so the next test starts signed out.
        Variable.SETTING_USER_TOKEN = "";
    }

    /**
     * Returns the controller rather than the activity, so a test can later drive the lifecycle,
     * such as pause, to trigger leave-time tracking.
     */
    private static ActivityController<? extends Activity> start(String link) throws Exception {
        ActivityController<? extends Activity> controller = AppRunner.open(link, null);
        // Gives the page's request and template rendering time to finish before the caller
        // asserts.
        AppRunner.idle(800);
        return controller;
    }

    private static Activity open(String link) throws Exception {
        return start(link).get();
    }

    // the base address and the page that the web view got from the template
    private static String page(Activity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        // Joins base URL and data with one space, so a test can check the base with
        // startsWith("base ") and the content with contains; it assumes the page has loaded data
        // at least once.
        return shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl + " " + shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private static Intent next() {
        // Each call takes the next intent off Robolectric's started-activity queue and returns
        // null when none is left, which lets a test prove that exactly one activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int image(ImageView view) {
        // Gives the resource id the drawable was created from, so icons compare with R.drawable
        // ids; it does not fit drawables built in code.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static NewsDetailBottomStyle13 bar13(Activity activity) {
        return activity.findViewById(R.id.detail_bottom_layout);
    }

    // the first view of the class in the tree
    private static <T> T find(View view, Class<T> cls) {
        // The root itself counts, and the search is depth-first in child order.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        // Null when no view matches, which lets a test assert that a menu icon is absent.
        return null;
    }

    // the texts shown in the tree
    private static String shown(View view) {
        // Only text views that are shown (visible along with all their ancestors) contribute, each
        // followed by a space, so hidden overlay titles drop out.
        String texts = view instanceof TextView && view.isShown() ? ((TextView) view).getText() + " " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += shown(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    private static void rotate(Activity activity, int orientation) {
        // Copies the current configuration and changes only the orientation, then calls the
        // activity's handler directly, so the activity is not recreated and views keep their
        // scroll and layout state.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = orientation;
        activity.onConfigurationChanged(config);
    }

    @Test
    public void newsPageShowsTheArticlePlaysItsVideoAndShares() throws Exception {
        Activity activity = open("news#NewsDetailStyle1?id=1");
        String page = page(activity);
        assertTrue(page, page.startsWith("file:///android_asset/ ") && page.contains("<a class=\"video\" href=\"video://play\"></a>")
                && page.contains("<h1>城市绿道串起十二个公园</h1>") && page.contains("新华社") && page.contains("<p>全长四十公里"));
        BaseActionBar actionBar = activity.findViewById(R.id.action_bar);
        assertEquals("新闻", actionBar.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_bottom_layout6).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.detail_bottom_style2).getVisibility());
        find(actionBar, ImageView.class).performClick();
        assertEquals("https://m.example.com/news/1.html?_hgOutLink=news/newsDetail&id=1", next().getStringExtra("content_url"));

        WebView webView = activity.findViewById(R.id.webView);
        // Calling the client directly stands in for a tap on the video link in the page; the
        // player then goes into audio_container.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "video://play");
        VideoPlayerView player = find(activity.findViewById(R.id.audio_container), VideoPlayerView.class);
        // A 16:9 height worked from the screen width with integer division, e.g. WIDTH 1080 gives
        // 9720 / 16 = 607.
        assertEquals(Variable.WIDTH * 9 / 16, player.getLayoutParams().height);
        assertEquals(server.getBase() + "video/1.mp4", shadowOf(find(player, VideoView.class)).getVideoURIString());

        // landscape: the player as large as the screen is, the page at its top; then back
        webView.setScrollY(300);
        rotate(activity, Configuration.ORIENTATION_LANDSCAPE);
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) player.getLayoutParams();
        // In landscape the player's width takes Variable.HEIGHT and its height Variable.WIDTH, and
        // the page scrolls to 0; rotating back must restore the width and the earlier scroll of
        // 300.
        assertEquals(Variable.HEIGHT + "x" + Variable.WIDTH + " 0", params.width + "x" + params.height + " " + webView.getScrollY());
        assertEquals(View.GONE, actionBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.detail_bottom_layout6).getVisibility());
        rotate(activity, Configuration.ORIENTATION_PORTRAIT);
        assertEquals(Variable.WIDTH + " 300", player.getLayoutParams().width + " " + webView.getScrollY());
        assertEquals(View.VISIBLE, actionBar.getVisibility());
    }

    @Test
    public void barStyle2HasNoMoreMenuFollowsTheFavouriteAndLiftsTheBanner() throws Exception {
        // Switches to the second bottom bar style and gives an anchor ad unit id, so a banner ad
        // is placed on the page.
        ConfigureUtils.config_map.put("attrs", "{\"buttom_comment_style2\":\"1\",\"GoogleAdUnidMap\":{\"allAnchorUnitId\":\"u1\"}}");
        Activity activity = open("news#NewsDetailStyle1?id=2");
        NewsDetailBottomStyle2 bar = activity.findViewById(R.id.detail_bottom_style2);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.detail_bottom_layout6).getVisibility());
        assertNull(find(activity.findViewById(R.id.action_bar), ImageView.class));
        CompGoogleAdBase banner = find(activity.getWindow().getDecorView(), CompGoogleAdBase.class);
        assertTrue(bar.getHeight() >= SizeUtils.dp2px(48));
        // The banner's bottom margin equals the bar's height, so it sits directly above the bar.
        assertEquals(bar.getHeight(), ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).bottomMargin);

        TextView favor = bar.findViewById(R.id.detail_bottom_favor);
        favor.performClick();
        assertEquals("已收藏 收藏成功", favor.getText() + " " + ShadowToast.getTextOfLatestToast());
        // Reopening the same id shows the favourite, so it was stored beyond the first activity;
        // clicking again cancels it.
        favor = open("news#NewsDetailStyle1?id=2").findViewById(R.id.detail_bottom_style2).findViewById(R.id.detail_bottom_favor);
        assertEquals("已收藏", favor.getText().toString());
        favor.performClick();
        assertEquals("收藏 已取消收藏", favor.getText() + " " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPagePlaysInItsHeaderDownloadsSharesAndFillsTheScreenInLandscape() throws Exception {
        Activity activity = open("vod#VideoDetailStyle1?id=11");
        assertEquals(View.GONE, activity.findViewById(R.id.action_bar).getVisibility());
        // The video page plays in its header, so its template has no in-page video link.
        assertTrue(page(activity).contains("<h1>航拍：秋日湿地候鸟翔集</h1>") && !page(activity).contains("video://play"));
        ViewGroup header = activity.findViewById(R.id.video_layout);
        activity.findViewById(R.id.video_play_img).performClick();
        VideoPlayerView player = find(header, VideoPlayerView.class);
        assertEquals(server.getBase() + "video/11.mp4", shadowOf(find(player, VideoView.class)).getVideoURIString());
        activity.findViewById(R.id.video_download).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download tap queues a request for the same video URL that the header player uses.
        assertEquals(server.getBase() + "video/11.mp4", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        activity.findViewById(R.id.video_more).performClick();
        assertEquals("航拍：秋日湿地候鸟翔集", next().getStringExtra("title"));

        rotate(activity, Configuration.ORIENTATION_LANDSCAPE);
        // Landscape makes the header fill its parent and shows the title over the player; portrait
        // returns to the 16:9 height and hides it again.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, header.getLayoutParams().height);
        assertTrue(shown(player).contains("航拍：秋日湿地候鸟翔集"));
        rotate(activity, Configuration.ORIENTATION_PORTRAIT);
        assertEquals(Variable.WIDTH * 9 / 16, header.getLayoutParams().height);
        assertTrue(!shown(player).contains("航拍"));
        activity.findViewById(R.id.video_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPageFavouriteMenuWhenConfigured() throws Exception {
        // With this setting the action bar shows a favourite menu in place of the back button.
        ConfigureUtils.config_map.put("attrs", "{\"vodDetailTopRightIsCollect\":\"1\"}");
        Activity activity = open("vod#VideoDetailStyle1?id=11");
        View actionBar = activity.findViewById(R.id.action_bar);
        assertEquals(View.VISIBLE, actionBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video_back).getVisibility());
        ImageView favorMenu = find(actionBar, ImageView.class);
        assertEquals(R.drawable.news_detail_icon_xinhuashe_favor, image(favorMenu));
        ((View) favorMenu.getParent()).performClick();
        assertEquals(R.drawable.news_detail_icon_xinhuashe_favored, image(favorMenu));
        assertTrue(activity.findViewById(R.id.detail_bottom_favor).isSelected());
    }

    @Test
    public void video13PageSharesOnceCommentsAndKeepsTheFavourite() throws Exception {
        Activity activity = open(VIDEO13);
        // Style 13 loads its page with the style 11 template folder as base.
        assertTrue(page(activity).startsWith("file:///android_asset/newstemplate_style11/ "));
        assertTrue(page(activity).contains("<h1>老街改造后重新开放</h1>"));
        activity.findViewById(R.id.video_more).performClick();
        Intent share = next();
        assertEquals(Go2Util.PACKAGE + ".ShareActivity", share.getComponent().getClassName());
        assertEquals("老街改造后重新开放", share.getStringExtra("title"));
        // The share tap started only one activity.
        assertNull(next());
        bar13(activity).findViewById(R.id.detail_bottom_comment).performClick();
        // The comment screen gets the link's id as cid.
        assertEquals("21", next().getStringExtra("cid"));

        ImageView favor = bar13(activity).getFavor();
        favor.performClick();
        assertEquals(R.drawable.newsdetail13_collected, image(favor));
        favor = bar13(open(VIDEO13)).getFavor();
        assertEquals(R.drawable.newsdetail13_collected, image(favor));
        favor.performClick();
        assertEquals(R.drawable.newsdetail13_uncollect, image(favor));
        // A fresh page after the second click shows the uncollected icon, so cancelling is stored
        // too.
        assertEquals(R.drawable.newsdetail13_uncollect, image(bar13(open(VIDEO13)).getFavor()));
    }

    @Test
    public void likeNeedsSignInAndIsCancelledOnlyWhenAllowed() throws Exception {
        Activity activity = open(VIDEO13);
        ImageView like = bar13(activity).getLike();
        TextView tip = activity.findViewById(R.id.like_tips_tv);
        like.performClick();
        assertEquals(Go2Util.PACKAGE + ".LoginActivity", next().getComponent().getClassName());
        // Without a token the tap goes to sign-in and leaves the icon at its first frame with the
        // tip hidden.
        assertEquals(R.drawable.newsdetail13_like_00, image(like));
        assertEquals(View.GONE, tip.getVisibility());

        Variable.SETTING_USER_TOKEN = "token";
        like.performClick();
        // With a token the like plays as an animation and the tip shows +1.
        assertTrue(like.getDrawable() instanceof AnimationDrawable);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("+1", tip.getText().toString());
        // cancelling is off by default: the like stays
        like.performClick();
        assertEquals(R.drawable.newsdetail13_like_23, image(like));
        like = bar13(open(VIDEO13)).getLike();
        // The reopened page starts at the liked last frame, so the like was stored.
        assertEquals(R.drawable.newsdetail13_like_23, image(like));

        // Set after the page was opened and still honoured, so the setting is read when the like
        // is tapped.
        ConfigureUtils.config_map.put("attrs", "{\"openCancelLike\":\"1\"}");
        like.performClick();
        assertEquals(R.drawable.newsdetail13_like_00, image(like));
        assertEquals(R.drawable.newsdetail13_like_00, image(bar13(open(VIDEO13)).getLike()));
    }

    @Test
    public void video13LoadsByPlatformOrFromTheFeedAndTracksTheFeedItemOnLeaving() throws Exception {
        // This platform type selects a different version of the content; it is removed so that the
        // rest of the test gets the default.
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
        // Cleared just before leaving, so only records made on leaving are checked.
        HogeNewsFeedUtil.tracks.clear();
        ApiServer.BEHAVIORS.clear();
        // Idles so the measured stay is nonzero; the behaviour must report a one-digit duration
        // and an empty access token, since the user is signed out.
        AppRunner.idle(400);
        activity.finish();
        // The tracking happens as the finishing activity pauses.
        controller.pause();
        AppRunner.idle(300);
        assertTrue(HogeNewsFeedUtil.tracks.get(0), HogeNewsFeedUtil.tracks.get(0).startsWith("trackNewsBrowse r1 i9 c1 video "));
        assertTrue(ApiServer.BEHAVIORS.toString().matches("\\[\\{access_token=, duration=[1-9], id=f901, type=video}]"));

        // a feed item that the feed does not have: leaving it tracks and sends nothing
        controller = start("video13#VideoDetailStyle13?from=youliao&id=r1%7Ci2&channelTag=c9&third_sec_id=nosuch&third_id=t0");
        HogeNewsFeedUtil.tracks.clear();
        ApiServer.BEHAVIORS.clear();
        // Stays longer than the first case, so a missing record comes from the unknown feed item
        // and not from too short a stay.
        AppRunner.idle(1100);
        controller.get().finish();
        controller.pause();
        AppRunner.idle(300);
        assertTrue(HogeNewsFeedUtil.tracks.isEmpty());
        assertTrue(ApiServer.BEHAVIORS.isEmpty());
    }

    @Test
    public void aMissingContentIsToldAndAFailedRequestShowsTheCachedCopy() throws Exception {
        // A nonexistent id is reported with a toast.
        open("video13#VideoDetailStyle13?id=999");
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        // Opening it while the server is up leaves a cached copy, which the page shows once the
        // server is stopped.
        open(VIDEO13);
        server.stop();
        assertTrue(page(open(VIDEO13)).contains("<h1>老街改造后重新开放</h1>"));
        // This id has no cached copy here, so the failed request is reported instead.
        open("video13#VideoDetailStyle13?id=2");
        assertEquals("内容加载失败", ShadowToast.getTextOfLatestToast());
    }
}
