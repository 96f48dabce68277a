/*
 * Opens the short video list through its router link and keeps the controller, recycler view and
 * adapter in fields that the row, text and id helpers read. waitFor idles in short steps until a
 * condition holds, so the assertions follow asynchronous loading, paging, refresh and caching. The
 * tests check the table that stores list replies, feed mode (data_mode=3) paging and tracking,
 * praise in cloud and server modes, and full-screen handling. The comments panel is tested inside
 * Host, an activity whose close callback counts calls. The static feed track list is cleared
 * before each test, and the token is cleared after each one.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.ModShortVideoStyle3Adapter;
import com.zenbefen.android.factory.api.ApiServer;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ShortVideo3Bean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.fragment.ModShortVideoStyle3CommentFragment;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modshortvideostyle3.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.util.praise.CommomLocalPraiseUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.smartrefresh.SmartCCRecyclerViewLayout;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.getuizjstatistics.GetuiZjStatisticsUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The short video list as the fragment host shows it by its router link, and the comments panel in
 * a screen that implements its close listener, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ModShortVideoStyle3Test {
    /**
     * The last four fields are reassigned by each open call, so the helpers always act on the list
     * that was opened last.
     */
    private ApiServer server;
    private ActivityController<? extends Activity> controller;
    private RecyclerView rv;
    private ModShortVideoStyle3Adapter adapter;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startApi();
        // The track list is static and would otherwise carry records over from earlier tests.
        HogeNewsFeedUtil.tracks.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        Variable.SETTING_USER_TOKEN = "";
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // At most 200 rounds of idle(50), so a condition that never holds does not hang the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            AppRunner.idle(50);
        }
        // Checks once more so that a timeout fails here as an assertion.
        assertTrue(done.getAsBoolean());
    }

    private Activity open(String params) throws Exception {
        controller = AppRunner.open("shortvideo#ModShortVideoStyle3?" + params, null);
        // The adapter is read from the recycler inside the module's refresh layout and cast to the
        // module's own adapter type.
        rv = ((SmartCCRecyclerViewLayout) controller.get().findViewById(R.id.recycler_view_layout)).getRecyclerView();
        adapter = (ModShortVideoStyle3Adapter) rv.getAdapter();
        return controller.get();
    }

    private View row(int position) {
        // Scrolling and then idling the main looper lets layout bind the row; if the row is still
        // not laid out, the holder is null and this throws.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String ids() {
        // Ids in adapter order joined by spaces, e.g. "3001 3002 3003".
        return adapter.getItems().stream().map(ShortVideo3Bean::getId).collect(Collectors.joining(" "));
    }

    // the shown text view of the text under view, or null
    private static View shown(View view, String text) {
        // Needs an exact text match on a shown view; the loop below stops at the first match,
        // depth-first.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shown(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static boolean shows(View view, String text) {
        return shown(view, text) != null;
    }

    private Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String cacheKeys() {
        StringBuilder keys = new StringBuilder();
        // Reads the key column of the table that stores cached list replies, ending each key with
        // a newline so a regex can match whole keys; try-with-resources closes the cursor.
        try (Cursor cursor = Util.getFinalDb().getReadableDatabase().rawQuery("SELECT key FROM DBListBean", null)) {
            while (cursor.moveToNext()) {
                keys.append(cursor.getString(0)).append('\n');
            }
        }
        return keys.toString();
    }

    @Test
    public void normalListPagesByCountAndRefreshesFromTheNewest() throws Exception {
        // With the server stopped before the list opens, the first load fails and shows the error
        // text.
        server.stop();
        Activity activity = open("column_id=1");
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "网络连接失败，请稍后重试"));
        server = AppRunner.startApi();
        // Tapping the error text after restarting the server reloads the list, which then holds 5
        // items.
        shown(root, "网络连接失败，请稍后重试").performClick();
        waitFor(() -> adapter.getAdapterItemCount() == 5);
        View second = row(1);
        assertEquals("晨跑号", text(second, R.id.short_video3_harvest_name_tv));
        assertEquals(View.GONE, second.findViewById(R.id.short_video3_harvest_source_tv).getVisibility());
        assertEquals("1.2万", text(second, R.id.short_video3_click_num_tv));
        assertEquals("02:17", text(second, R.id.short_video3_time_tv));
        // (?s) lets .* cross newlines; a key must contain "shortVideoList?" followed by &group=2
        // and &column_id=1 in either order and then end, so the first page is cached under a key
        // without an offset.
        assertTrue(cacheKeys().matches("(?s).*shortVideoList\\?(&(group=2|column_id=1)){2}\n.*"));

        rv.scrollBy(0, 100000);
        waitFor(() -> adapter.getAdapterItemCount() == 7);
        // Paging to 7 items adds no cache key with an offset, so later pages are not cached.
        assertTrue(cacheKeys(), !cacheKeys().contains("offset"));

        // a refresh puts the newer items on top and keeps the ones loaded before
        EventUtil.getInstance().post("sign", Constants.RefreshData, null);
        // This refresh finds nothing newer: the list order stays the same, and the request, keyed
        // with the newest id as since_id, is cached.
        waitFor(() -> shows(root, "暂无新内容"));
        assertEquals("3001 3002 3003 3004 3005 3006 3007", ids());
        assertTrue(cacheKeys().contains("since_id=3001"));

        // offline, a failed refresh keeps the list and tells so
        server.stop();
        // Removing the active network makes the app treat the device as offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        EventUtil.getInstance().post("sign", Constants.RefreshData, null);
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, adapter.getAdapterItemCount());
    }

    @Test
    public void feedPagesByTheServersOffsetsNewFirstWithoutRepeats() throws Exception {
        Activity activity = open("data_mode=3&channelTag=video&column_id=1");
        waitFor(() -> adapter.getAdapterItemCount() == 3);
        assertEquals("yl9001 yl9002 yl9003", ids());
        rv.scrollBy(0, 100000);
        waitFor(() -> adapter.getAdapterItemCount() == 6);
        // A second page is appended in the order the server returns it, here 9006 before 9004.
        assertEquals("yl9001 yl9002 yl9003 yl9006 yl9005 yl9004", ids());
        EventUtil.getInstance().post("sign", Constants.RefreshData, null);
        // The refresh reply leads, and the earlier copies of the same ids are not kept, so the
        // count stays at 6.
        waitFor(() -> ids().equals("yl9004 yl9005 yl9006 yl9001 yl9002 yl9003"));
        assertTrue(shows(activity.getWindow().getDecorView(), "为您推荐3条新内容"));
        // a load more that brings only repeats adds nothing
        rv.scrollBy(0, 100000);
        AppRunner.idle(500);
        // Load more brings back only ids already shown, so the count stays at 6.
        assertEquals(6, adapter.getAdapterItemCount());

        // the channel's last reply is kept under its own key and shown when the list opens again,
        // and kept when the network fails
        assertNotNull(Util.find(Util.getFinalDb(), DBListBean.class, "shortvideo1video"));
        server.stop();
        open("data_mode=3&channelTag=video&column_id=1");
        AppRunner.idle(500);
        // Offline, the reopened list shows the cached reply in this order.
        assertEquals("yl9003 yl9002 yl9001", ids());
    }

    @Test
    public void feedRowsAreExposedAfterHalfASecondAndTrackedOnTap() throws Exception {
        // The column action parameter starts a statistics event when the list opens and ends it
        // when the list pauses.
        open("data_mode=3&channelTag=video&Statitics_Column_Action=推荐");
        waitFor(() -> adapter.getAdapterItemCount() == 3);
        assertTrue(GetuiZjStatisticsUtil.events.toString().contains("onBeginEvent APS0021"));
        // Waits past the half-second exposure delay before pausing, so the first row's exposure is
        // recorded.
        AppRunner.idle(600);
        controller.pause();
        assertTrue(HogeNewsFeedUtil.tracks.contains("trackNewsExposure yl9001 video video"));
        assertTrue(GetuiZjStatisticsUtil.events.toString().contains("onEndEvent APS0021"));
        int tracked = HogeNewsFeedUtil.tracks.size();
        // A second resume and pause adds no tracks, so each row is exposed only once.
        controller.resume().pause();
        assertEquals(tracked, HogeNewsFeedUtil.tracks.size());

        row(0).findViewById(R.id.short_video3_info_layout).performClick();
        assertTrue(HogeNewsFeedUtil.tracks.contains("trackNewsClick yl9001 video video"));
    }

    @Test
    public void rowActionsInPlayMode() throws Exception {
        Activity activity = open("column_id=1");
        waitFor(() -> adapter.getAdapterItemCount() == 5);
        View first = row(0);
        // the cover plays in the floating player, the info area opens the play list
        first.findViewById(R.id.short_video3_index_pic_layout).performClick();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.video_container)).getChildCount());
        first.findViewById(R.id.short_video3_info_layout).performClick();
        Intent playList = opened();
        assertEquals(Go2Util.PACKAGE + ".ModShortVideoStyle3PlayListActivity", playList.getComponent().getClassName());
        assertEquals("3001", playList.getStringExtra("id"));
        // Opening the play list also stores the row as watched, keyed by its id, with a link back
        // to the play list.
        String watched = Util.find(Util.getFinalDb(), ExtendDBUtil.ExtendBean.class, "3001").getData();
        assertEquals("shortvideo#ModShortVideoStyle3PlayList?id=3001", new JSONObject(watched).getString("special_outlink"));

        first.findViewById(R.id.short_video3_share_more_iv).performClick();
        Intent share = opened();
        assertEquals("清晨的江边步道，跑友们迎着朝阳出发", share.getStringExtra("title"));
        assertEquals("http://127.0.0.1/shortvideo/3001.html", share.getStringExtra("content_url"));
        // The share intent carries a statistics bean as well as the title and link.
        assertNotNull(share.getSerializableExtra("CloudStatisticsbean"));

        // cloud praise: once, counted and kept locally
        first.findViewById(R.id.short_video3_praise_layout).performClick();
        // Idling past the click delay stops the throttle from dropping the second tap, so the
        // count moving from 12 only to 13 shows praise is counted once.
        AppRunner.idle(OnClickEffectiveListener.MIN_CLICK_DELAY_TIME);
        first.findViewById(R.id.short_video3_praise_layout).performClick();
        assertEquals("13", text(first, R.id.short_video3_praise_num_tv));
        assertNotNull(Util.find(Util.getFinalDb(), CommomLocalPraiseUtil.PraiseBean.class, "3001"));

        row(1).findViewById(R.id.short_video3_harvest_avatar_civ).performClick();
        assertEquals("s1", opened().getStringExtra("id"));

        // tapping another cover reports the play time of the row that played
        ShadowLog.clear();
        AppRunner.idle(OnClickEffectiveListener.MIN_CLICK_DELAY_TIME);
        row(1).findViewById(R.id.short_video3_index_pic_layout).performClick();
        boolean previous = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The tap must log the duration of the row that was playing before, found by its
            // title.
            previous |= item.msg.contains("op_type=duration") && item.msg.contains("data_title=清晨的江边步道，跑友们迎着朝阳出发");
        }
        assertTrue(previous);

        // the last row's play time is reported when its player ends
        AppRunner.idle(OnClickEffectiveListener.MIN_CLICK_DELAY_TIME);
        row(4).findViewById(R.id.short_video3_index_pic_layout).performClick();
        ShadowLog.clear();
        // Tearing the activity down must log the duration of the last row's player.
        controller.pause().stop().destroy();
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            reported |= item.msg.contains("op_type=duration") && item.msg.contains("data_title=社区篮球赛最后三秒绝杀");
        }
        assertTrue(reported);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void serverPraiseAsksToSignInFirst() throws Exception {
        // Reaches the private static module map by reflection and sets isCloud to "0" before the
        // list opens, which turns on server praise.
        Field modules = ConfigureUtils.class.getDeclaredField("modules");
        modules.setAccessible(true);
        Map<String, String> all = (Map<String, String>) modules.get(null);
        all.put("shortvideo", new JSONObject(all.get("shortvideo")).put("attrs", new JSONObject("{\"isCloud\":\"0\"}")).toString());
        open("column_id=1");
        waitFor(() -> adapter.getAdapterItemCount() == 5);
        View first = row(0);
        first.findViewById(R.id.short_video3_praise_layout).performClick();
        assertEquals(Go2Util.PACKAGE + ".LoginActivity", opened().getComponent().getClassName());
        // Without a token the tap opens sign-in and the count stays at 12.
        assertEquals("12", text(first, R.id.short_video3_praise_num_tv));

        Variable.SETTING_USER_TOKEN = "token";
        AppRunner.idle(OnClickEffectiveListener.MIN_CLICK_DELAY_TIME);
        first.findViewById(R.id.short_video3_praise_layout).performClick();
        assertEquals("13", text(first, R.id.short_video3_praise_num_tv));
        assertNotNull(Util.find(Util.getFinalDb(), CommomLocalPraiseUtil.PraiseBean.class, "3001"));
        // the server counted it: a refresh shows its count
        AppRunner.idle(300);
        EventUtil.getInstance().post("sign", Constants.RefreshData, null);
        // After the refresh, row 0 shows the server's count of 13, and its isPraise flag is false.
        waitFor(() -> !adapter.getItems().get(0).isPraise() && "13".equals(adapter.getItems().get(0).getPraise_num()));
    }

    @Test
    public void landscapeAndVerticalFullScreenHideTheList() throws Exception {
        Activity activity = open("data_mode=3&channelTag=video");
        waitFor(() -> adapter.getAdapterItemCount() == 3);
        View list = activity.findViewById(R.id.recycler_view_layout);
        row(1).findViewById(R.id.short_video3_index_pic_layout).performClick();
        View player = activity.findViewById(R.id.video_container);
        // The full-screen control in the player hides the list, and tapping it again shows it.
        shown(player, "全屏").performClick();
        assertEquals(View.GONE, list.getVisibility());
        shown(player, "全屏").performClick();
        assertEquals(View.VISIBLE, list.getVisibility());

        // Changing the qualifiers and passing the new configuration to the controller turns the
        // device to landscape, which also hides the list.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(activity.getResources().getConfiguration());
        assertEquals(View.GONE, list.getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(activity.getResources().getConfiguration());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    // a screen that shows the comments panel and closes it when asked
    public static class Host extends Activity implements ModShortVideoStyle3CommentFragment.OnCloseCommentListener {
        int closed;

        @Override
        public void setOnCloseCommentListener() {
            closed++;
        }
    }

    private Host comments(String id, String from) {
        ShortVideo3Bean bean = new ShortVideo3Bean();
        bean.setId(id);
        bean.setContent_fromid(id);
        bean.setBundle_id("shortvideo");
        bean.setFrom(from);
        bean.setThird_id("t9001");
        bean.setThird_sec_id("ts9001");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment at once, so it is in place when this method returns.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ModShortVideoStyle3CommentFragment(bean, "shortvideo")).commitNow();
        return host;
    }

    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Four events with the same timestamp: down at y 10, moves to 30 and 10 + dy, and up at 10
        // + dy, since the index is capped at 2; dy 60 gives 10, 30, 70, 70.
        float[] ys = {10, 30, 10 + dy};
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, 10, ys[Math.min(i, 2)], 0));
        }
    }

    @Test
    public void commentsPanelShowsCommentsOpensTheEditorAndCloses() throws Exception {
        Host host = comments("3001", null);
        View root = host.getWindow().getDecorView();
        waitFor(() -> shows(root, "每天早上都在这里跑，风景真好") && shows(root, "下周一起！"));
        host.findViewById(R.id.short_video3_comment_layout).performClick();
        Intent editor = opened();
        assertEquals("3001", editor.getStringExtra("cid"));
        assertEquals("shortvideo", editor.getStringExtra("app_uniqueid"));
        assertTrue(editor.getBooleanExtra("isComment", false));
        host.findViewById(R.id.short_video3_close_comment_layout).performClick();
        // The close button calls the listener once.
        assertEquals(1, host.closed);
        RecyclerViewLayout list = host.findViewById(R.id.recycler_view_layout);
        drag(list.getxRefreshRecycleView(), 60);
        // A 60-pixel drag on the list does not close the panel, but a 200-pixel drag does.
        assertEquals(1, host.closed);
        drag(list.getxRefreshRecycleView(), 200);
        assertEquals(2, host.closed);
    }

    @Test
    public void commentsOfFeedVideosByThirdIdsEmptyTipAndReloadAfterFailure() throws Exception {
        // A feed video's comments are requested by its third ids.
        View feed = comments("yl9001", "youliao").getWindow().getDecorView();
        waitFor(() -> shows(feed, "桂花糕！"));
        View none = comments("3003", null).getWindow().getDecorView();
        // A video with no comments shows the empty tip.
        waitFor(() -> shows(none, "暂无评论，快来抢沙发吧"));

        server.stop();
        View failed = comments("3001", null).getWindow().getDecorView();
        waitFor(() -> shows(failed, "网络连接失败，请稍后重试"));
        server = AppRunner.startApi();
        // A successful comment event for the module makes the failed panel reload, and the error
        // text goes away.
        EventUtil.getInstance().post("shortvideo", "comment_action_comment", "success");
        waitFor(() -> shows(failed, "下周一起！"));
        assertFalse(shows(failed, "网络连接失败，请稍后重试"));
    }
}
