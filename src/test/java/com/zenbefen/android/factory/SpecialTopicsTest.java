/*
 * Drives the special-topic screens of the special5 module end to end under Robolectric. Each of
 * the first five tests starts the local API server, opens a router link through AppRunner and lets
 * the main looper run so that requests and layout finish. It then checks views, adapter rows and
 * started intents. The list adapter carries one header at layout position 0, so a row's layout
 * position is its data index plus one. The later tests build the presenter, adapter and holders
 * directly, and Replies records the presenter's callbacks so the order of success, cache and error
 * replies can be checked.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenbefen.android.factory.adapter.ModSpecialStyle5DetailAdapter;
import com.zenbefen.android.factory.adapter.ModSpecialStyle5ListAdapter;
import com.zenbefen.android.factory.api.ApiServer;
import com.zenbefen.android.factory.bean.SpecialBean;
import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.bean.SpecialSlideBean;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.ui.ModSpecialStyle5CloumnUI;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI1;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI13;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI16;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI2;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI3;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI36;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI4;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI60;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.BaseActionBar;
import com.zenbefen.android.factory.views.ISpecialView;
import com.zenbefen.android.factory.views.SpecialPresenter;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpecialTopicsTest {
    /**
     * Every request the screens make reaches this server, and stopping it partway through a test
     * exercises the offline and error paths.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void detailShowsTheSpecialByColumnLoadsMoreAndShares() throws Exception {
        // the title given in the link stands until the special's own arrives
        Activity missing = AppRunner.open("special5#ModSpecialStyle5Detail1?id=999&title=" + Uri.encode("专题"), null).get();
        // For id 999 the special's own title never replaces the one in the link, so after the wait
        // the bar still shows the title decoded from the Uri.encode form.
        AppRunner.idle(500);
        assertEquals("专题", title(missing));
        // Id 1 is a served special, and 1500 ms gives its detail and first content page time to
        // arrive.
        Activity activity = AppRunner.open("special5#ModSpecialStyle5Detail1?id=1", null).get();
        AppRunner.idle(1500);
        assertEquals("城市更新进行时", title(activity));
        assertEquals("   老街区焕新、新空间生长，记录城市更新中的人和事。", ((TextView) activity.findViewById(R.id.special2_theme_brief_tv)).getText().toString());
        // The theme picture's height is 40% of the screen width, truncated to int: a width of 720
        // gives 288.
        assertEquals((int) (Variable.WIDTH * 0.4f), activity.findViewById(R.id.special5_theme_iv).getLayoutParams().height);
        FlexboxLayout chips = activity.findViewById(R.id.item_list_flex);
        // Chips follow column order, so the fourth chip, index 3, is 要闻, the column whose rows
        // start at data index 9.
        assertEquals("要闻", ((TextView) chips.getChildAt(3)).getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_top).getVisibility());

        // rows grouped by column in arrival order, the last of each column marked
        RecyclerViewLayout list = activity.findViewById(R.id.recyclerview_layout);
        ModSpecialStyle5DetailAdapter adapter = (ModSpecialStyle5DetailAdapter) list.getRecyclerview().getAdapter();
        // The first page holds 20 rows, and each column's rows are contiguous: 专题速递 takes indexes
        // 0 to 4, 图说 starts at 5, 更多报道 at 8 and 要闻 fills 9 to 19.
        assertEquals(20, adapter.getAdapterItemCount());
        assertEquals("专题速递", adapter.getItemData(4).getSpecialContentColumn());
        assertTrue(adapter.getItemData(4).isLastItem());
        assertEquals("图说", adapter.getItemData(5).getSpecialContentColumn());
        assertEquals("要闻", adapter.getItemData(9).getSpecialContentColumn());
        // getComparisonKeyCount is private, so it is reached by reflection. The asserts show it
        // returns the data index of a column's first row, and 0 for a column with no rows.
        Method count = activity.getClass().getDeclaredMethod("getComparisonKeyCount", String.class);
        count.setAccessible(true);
        assertEquals(0, count.invoke(activity, "专题速递"));
        assertEquals(8, count.invoke(activity, "更多报道"));
        assertEquals(9, count.invoke(activity, "要闻"));
        assertEquals(0, count.invoke(activity, "无此栏目"));

        // the end of the list loads from offset 20; the rest joins its column, no further page
        list.getRecyclerview().scrollBy(0, 100000);
        AppRunner.idle(1000);
        // The second page's 9 rows all belong to 要闻 and are merged after index 19. The column
        // grows from 11 rows (9 to 19) to 20 (9 to 28), so its last row is issue 20 and the
        // last-row mark moves from index 19 to 28.
        assertEquals(29, adapter.getAdapterItemCount());
        assertEquals("城市更新要闻第20期", adapter.getItemData(28).getTitle());
        assertFalse(adapter.getItemData(19).isLastItem());
        assertTrue(adapter.getItemData(28).isLastItem());
        // After the short second page, leaving and re-reaching the end requests nothing more, and
        // the count stays 29.
        list.getRecyclerview().scrollBy(0, -100);
        list.getRecyclerview().scrollBy(0, 100);
        AppRunner.idle(500);
        assertEquals(29, adapter.getAdapterItemCount());

        ((ModSpecialStyle5Detail1Activity) activity).onMenuClick(1, null);
        // Menu item 1 starts the share screen. The shared link appends the router path and id to
        // the special's page address, and the shared content is the brief without the three-space
        // indent shown on screen.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zenbefen.android.factory.ShareActivity", share.getComponent().getClassName());
        assertEquals("http://m.example.org/special/1.html?_hgOutLink=special/specialDetail&id=1", share.getStringExtra("content_url"));
        assertEquals("老街区焕新、新空间生长，记录城市更新中的人和事。", share.getStringExtra("content"));
    }

    @Test
    public void chipsScrollToTheirColumnAndStickyHeadersOpenIt() throws Exception {
        Activity activity = AppRunner.open("special5#ModSpecialStyle5Detail1?id=1", null).get();
        AppRunner.idle(1500);
        RecyclerView recycler = ((RecyclerViewLayout) activity.findViewById(R.id.recyclerview_layout)).getRecyclerview();
        FlexboxLayout chips = activity.findViewById(R.id.item_list_flex);
        // Tapping a chip smooth-scrolls to its column, and settle runs the clock until the scroll
        // ends. Layout position 10, which is data index 9 and the first 要闻 row, is then laid out.
        chips.getChildAt(3).performClick();
        settle();
        View first = recycler.getLayoutManager().findViewByPosition(10);
        assertEquals("城市更新要闻第1期", ((TextView) first.findViewById(R.id.title_tv)).getText());
        // a column with its own address opens it
        chips.getChildAt(2).performClick();
        // Chip 2, 更多报道, has its own address, so tapping it starts a view of that address instead
        // of scrolling.
        assertEquals("http://m.example.org/column/14", shadowOf(activity).getNextStartedActivity().getDataString());

        // the header stuck at the top opens the list of its column
        tap(recycler, 10, 5);
        // The tap at y 5 lands on the header pinned over the top of the list. That header opens
        // the column-list screen for its column.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModSpecialStyle5DetailListActivity.class.getName(), intent.getComponent().getClassName());
        // Subtracting one turns the first visible layout position into a data index, and that
        // row's column is the one pinned.
        int top = ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
        SpecialContent row = ((ModSpecialStyle5DetailAdapter) recycler.getAdapter()).getItemData(top - 1);
        assertEquals(row.getTopic_column_id(), intent.getStringExtra("id"));
        assertEquals(row.getSpecialContentColumn(), intent.getStringExtra("title"));
    }

    @Test
    public void detailAsATabShowsColumnsAsAGrid() throws Exception {
        // Opened as a tab fragment, the special id comes inside the encoded mxu_params query
        // (a=1&id=2) instead of as a parameter of its own.
        Activity activity = AppRunner.open("special#ModSpecialStyle5Detail1Fragment?mxu_params=" + Uri.encode("a=1&id=2"), null).get();
        AppRunner.idle(1500);
        assertEquals("春季文旅消费季", title(activity));
        // Special 2's columns are shown as a grid of two cards.
        GridView grid = activity.findViewById(R.id.item_list_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // The list is found by type from the decor view, and find returns the first RecyclerView
        // in depth-first order.
        RecyclerView recycler = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // the column limit of the module (3 a column) leaves 3 + 3 rows
        assertEquals(7, recycler.getAdapter().getItemCount());
        // Clicking the second grid card scrolls to its column. The header at 0 and three rows at 1
        // to 3 put that column's first row at layout position 4.
        grid.getAdapter().getView(1, null, grid).performClick();
        settle();
        View row = recycler.getLayoutManager().findViewByPosition(4);
        assertEquals("两天一夜古镇游", ((TextView) row.findViewById(R.id.title_tv)).getText());
    }

    @Test
    public void columnListPagesByOffsetAndShowsTheCachedPageOffline() throws Exception {
        // Extras id 13 and title 要闻 open a single column's list, and the bar shows the title as
        // given.
        Bundle bundle = new Bundle();
        bundle.putString("id", "13");
        bundle.putString("title", "要闻");
        Activity activity = AppRunner.open("special5#ModSpecialStyle5DetailList", bundle).get();
        AppRunner.idle(1500);
        RecyclerViewLayout list = activity.findViewById(R.id.recyclerview_layout);
        ModSpecialStyle5DetailAdapter adapter = (ModSpecialStyle5DetailAdapter) list.getRecyclerview().getAdapter();
        assertEquals(20, adapter.getAdapterItemCount());
        assertEquals("要闻", title(activity));
        // The column has exactly 20 rows, so loading at the end brings nothing new: a toast says
        // there is no more data and the count stays the same.
        list.getRecyclerview().scrollBy(0, 100000);
        AppRunner.idle(1000);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(20, adapter.getAdapterItemCount());

        // With the server stopped, a fresh screen for the same column still shows the 20 rows
        // saved by the first load, and the list stays visible.
        server.stop();
        activity = AppRunner.open("special5#ModSpecialStyle5DetailList", bundle).get();
        AppRunner.idle(1000);
        list = activity.findViewById(R.id.recyclerview_layout);
        assertEquals(20, list.getRecyclerview().getAdapter().getItemCount());
        assertTrue(list.getRecyclerview().isShown());
    }

    @Test
    public void rowsShowTheirTypeAndPlayTheirVideoOverTheRow() throws Exception {
        Bundle bundle = new Bundle();
        // Column 11 mixes row types: row 0 is a special and row 1 a video.
        bundle.putString("id", "11");
        Activity activity = AppRunner.open("special5#ModSpecialStyle5DetailList", bundle).get();
        AppRunner.idle(1500);
        RecyclerViewLayout list = activity.findViewById(R.id.recyclerview_layout);
        RecyclerView recycler = list.getRecyclerview();
        View special = recycler.getChildAt(0);
        assertEquals(View.VISIBLE, special.findViewById(R.id.type_tv).getVisibility());
        // Picture corners are rounded by 6 dp converted to pixels, compared within 0.1.
        assertEquals(Util.dip2px(6), ((RoundedImageView) special.findViewById(R.id.index_pic)).getCornerRadius(), 0.1);
        View vod = recycler.getChildAt(1);
        assertEquals("03:25", ((TextView) vod.findViewById(R.id.video_duration)).getText());
        assertEquals(View.VISIBLE, vod.findViewById(R.id.play_icon).getVisibility());

        // a special row opens the special module's detail screen with its id
        special.performClick();
        // A special row opens the special detail screen, passing its id 2 and the module sign
        // special.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModSpecialStyle5Detail1Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("special", intent.getStringExtra("sign"));

        // the video plays over its picture and follows the list
        View picture = vod.findViewById(R.id.index_pic);
        // Tapping a video row's picture plays the video in place: a player is added to the
        // activity's video container and given the picture's width.
        picture.performClick();
        ViewGroup container = activity.findViewById(R.id.video_container);
        ViewGroup player = (ViewGroup) container.getChildAt(0);
        assertEquals(server.getBase() + "video/101.mp4",
                shadowOf((VideoView) player.getChildAt(0)).getVideoURIString());
        assertEquals(picture.getWidth(), player.getLayoutParams().width);
        // The player is positioned by translationY, so its starting offset is kept to measure
        // every later move against.
        float y = player.getTranslationY();
        // pulled down past the header, it follows the pull and the list refreshes
        View pull = list.getxRefreshRecycleView();
        // The drag goes down at y 100, then moves to 140 and then 300, all with one timestamp. The
        // player is expected to end 100 pixels lower, following the pulled content.
        long now = SystemClock.uptimeMillis();
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 140}, {MotionEvent.ACTION_MOVE, 300}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 50, move[1], 0));
        }
        assertEquals(y + 100, player.getTranslationY(), 0.1);
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 300, 0));
        // After release the refresh runs and the player returns to its starting offset.
        AppRunner.idle(1000);
        assertEquals(y, player.getTranslationY(), 0.1);
        // Scrolling the list 40 pixels moves the player up by the same 40, so it stays over its
        // row.
        recycler.scrollBy(0, 40);
        assertEquals(y - 40, player.getTranslationY(), 0.1);
        // onConfigurationChanged is called directly with a copied configuration. Landscape hides
        // the list and stretches the player to the full width, and portrait brings the list back.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(landscape);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().width);
        landscape.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(landscape);
        assertEquals(View.VISIBLE, list.getVisibility());
        // the player goes once its row has left the screen
        recycler.scrollBy(0, 100000);
        assertEquals(0, container.getChildCount());

        // a row without a video opens its item
        recycler.scrollBy(0, -100000);
        // Back at the top, a 400-pixel scroll puts layout position 2 on screen, so
        // findViewByPosition returns it instead of null. That row has no video, so tapping its
        // picture starts the video detail screen.
        recycler.scrollBy(0, 400);
        recycler.getLayoutManager().findViewByPosition(2).findViewById(R.id.index_pic).performClick();
        assertEquals("com.zenbefen.android.factory.VideoDetailStyle1Activity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowStyleFollowsCssid() {
        // A bare activity is enough, because the holders are only created and never bound.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A module whose attrs set speicialListDefaultStyle to 9, used only by the last two
        // checks.
        Map<String, String> nine = ConfigureUtils.toMap("{\"attrs\":{\"speicialListDefaultStyle\":\"9\"}}");
        // Pairs of css id and the holder class expected with no module. 5 shares UI3, 21 shares
        // UI4 and 9 shares UI36, while 10, 40, an empty id and an unknown 77 all fall back to UI2.
        Object[][] styles = {{"1", ModSpecialStyle5UI1.class}, {"2", ModSpecialStyle5UI2.class}, {"3", ModSpecialStyle5UI3.class},
                {"5", ModSpecialStyle5UI3.class}, {"4", ModSpecialStyle5UI4.class}, {"21", ModSpecialStyle5UI4.class},
                {"9", ModSpecialStyle5UI36.class}, {"36", ModSpecialStyle5UI36.class}, {"13", ModSpecialStyle5UI13.class},
                {"16", ModSpecialStyle5UI16.class}, {"10", ModSpecialStyle5UI2.class}, {"40", ModSpecialStyle5UI2.class},
                {"60", ModSpecialStyle5UI60.class}, {"special_header", ModSpecialStyle5CloumnUI.class},
                {"", ModSpecialStyle5UI2.class}, {"77", ModSpecialStyle5UI2.class}};
        for (Object[] style : styles) {
            // The css id is the assertion message, so a failure names the id that picked the wrong
            // holder.
            assertEquals((String) style[0], style[1], holder(activity, null, (String) style[0]).getClass());
        }
        // With the module default of 9, the unknown id 77 gets the UI36 holder just as 9 does, but
        // an empty id still gets UI2.
        assertEquals(ModSpecialStyle5UI36.class, holder(activity, nine, "77").getClass());
        assertEquals(ModSpecialStyle5UI2.class, holder(activity, nine, "").getClass());
    }

    @Test
    public void specialListOpensTheTappedSpecial() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The list adapter is used on its own, without its screen, and is fed by hand below.
        ModSpecialStyle5ListAdapter adapter = new ModSpecialStyle5ListAdapter(activity, "special5");
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        Replies replies = new Replies();
        // An empty id asks the presenter for the list of specials. The reply lands in
        // Replies.slideBean, and its list is appended to the adapter once it has arrived.
        presenter(replies, "special5").getSpecialDetail("");
        AppRunner.idle(1000);
        adapter.appendData(replies.slideBean.getList());
        AppRunner.idle(300);
        // Three children are laid out, and child 1 is the special 春季文旅消费季, which is special id 2.
        assertEquals(3, recycler.getChildCount());
        assertEquals("春季文旅消费季", ((TextView) recycler.getChildAt(1).findViewById(R.id.special5_list_title)).getText());
        // The picture height is the width less 30 dp of margins, times 0.362. A screen 720 wide
        // with toDip(30) of 60 gives 660, and a height of 238.
        int width = Variable.WIDTH - Util.toDip(30);
        assertEquals((int) (width * 0.362f), recycler.getChildAt(1).findViewById(R.id.special5_list_indexpic).getHeight());
        // Clicking the card opens the special detail screen with id 2 and the column name 专题.
        recycler.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModSpecialStyle5Detail1Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("专题", intent.getStringExtra("column_name"));
    }

    @Test
    public void presenterFallsBackToTheCacheThenReportsErrors() throws Exception {
        Replies replies = new Replies();
        SpecialPresenter presenter = presenter(replies, "special5");
        // While online, detail 3 is loaded and cached. The content call with 0, 1, 1 is reported
        // as content, and the one with 2, 2, 0 is reported as more.
        presenter.getSpecialDetail("3");
        AppRunner.idle(500);
        presenter.getSpecialContent("3", 0, 1, 1);
        AppRunner.idle(500);
        presenter.getSpecialContent("3", 2, 2, 0);
        AppRunner.idle(500);
        // Offline, detail 3 comes back from the cache with the same title, while detail 2 and
        // content 2, never loaded before, report errors.
        server.stop();
        presenter.getSpecialDetail("3");
        AppRunner.idle(500);
        presenter.getSpecialDetail("2");
        AppRunner.idle(500);
        presenter.getSpecialContent("2", 0, 1, 0);
        AppRunner.idle(500);
        // Each request added exactly one entry in call order, so six requests give six entries.
        assertEquals("[detail 科技创新周, content 2, more 1, detail 科技创新周, detailError, contentError]", replies.calls.toString());
        // a reply that is no list of rows
        server = AppRunner.startApi();
        replies.calls.clear();
        // An empty id gives a content reply of 20 rows.
        presenter.getSpecialContent("", 0, 1, 0);
        AppRunner.idle(500);
        // Here special_content points at no/such instead of the module's api map, and the answer
        // from there comes back through specialContentError.
        new SpecialPresenter(replies, Util.getFinalDb(), DataRequestUtil.getInstance(null), null,
                ConfigureUtils.toMap("{\"special_content\":\"no/such\"}")).getSpecialContent("1", 0, 1, 0);
        AppRunner.idle(1000);
        assertEquals("[content 20, contentError]", replies.calls.toString());
    }

    /**
     * Builds a presenter from the module's api value parsed into a map, with the app's database
     * and request helper, and passes null as the fourth argument.
     */
    private static SpecialPresenter presenter(ISpecialView view, String sign) {
        return new SpecialPresenter(view, Util.getFinalDb(), DataRequestUtil.getInstance(null), null,
                ConfigureUtils.toMap(ConfigureUtils.getMultiValue(ConfigureUtils.getModuleData(sign), "api", "")));
    }

    /**
     * Records each callback as a short string in call order, so one assert can compare the whole
     * sequence. It also keeps the last detail reply for later use.
     */
    private static class Replies implements ISpecialView {
        final List<String> calls = new ArrayList<>();
        SpecialSlideBean slideBean;

        public void specialDetailSuccess(SpecialSlideBean slideBean) {
            this.slideBean = slideBean;
            // The first list element is cast to SpecialBean, so a detail reply with an empty list
            // throws here.
            calls.add("detail " + ((SpecialBean) slideBean.getList().get(0)).getTitle());
        }

        public void specialDetailError() {
            calls.add("detailError");
        }

        public void specialContentSuccess(List<SpecialContent> contents) {
            calls.add("content " + contents.size());
        }

        public void specialMoreContentSuceess(List<SpecialContent> contents) {
            calls.add("more " + contents.size());
        }

        public void specialContentError() {
            calls.add("contentError");
        }
    }

    /**
     * Makes a one-row detail adapter whose row has only a css id, and returns the holder created
     * for that row's view type. The module may be null, meaning no module settings.
     */
    private static RecyclerView.ViewHolder holder(Activity activity, Map<String, String> module, String cssid) {
        ModSpecialStyle5DetailAdapter adapter = new ModSpecialStyle5DetailAdapter(activity, "special5", module);
        SpecialContent content = new SpecialContent();
        content.setCssid(cssid);
        List<SpecialContent> rows = new ArrayList<>();
        rows.add(content);
        adapter.appendData(rows);
        return adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
    }

    /**
     * Runs the main thread's clock on, so that smooth scrolls end.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            AppRunner.idle(100);
        }
    }

    /**
     * Draws the view, as the screen does each frame, and taps it.
     */
    private static void tap(View view, float x, float y) {
        // The bitmap matches the view's size, so the view must already be laid out; a zero width
        // or height makes createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, so the touch reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String title(Activity activity) {
        // Uses the base library's R for the action bar id, not the module R imported above.
        return ((BaseActionBar) activity.findViewById(com.zenbefen.android.factory.R.id.action_bar)).getTitleView().getText().toString();
    }

    /**
     * The first view of the type under root.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        // The root is checked before its children, and children in index order; null is returned
        // when nothing under root matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
