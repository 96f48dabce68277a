/*
 * Checks the mix list 12 item holders and the marquee news view against the local API server. load
 * fetches a reply by polling the looper, and beans converts it. showList binds a holder per item
 * the way the mix list does. holder scrolls to a position and lets layout run before returning
 * that item's view. Taps are observed through the activities started and through played, which the
 * video listener fills.
 */
package com.zenbefen.android.factory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.AppRunner;
import com.zenbefen.android.factory.adapter.MixList12OnVideoClicker;
import com.zenbefen.android.factory.api.ApiServer;
import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.modmixliststyle12.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.MarqueeView;
import com.zenbefen.android.util.SizeUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The mix list's items as a list shows them: the stand-in's items in a RecyclerView that makes a
 * holder by each item's css id and binds it as the mix list does, and the marquee news above it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModMixListStyle12Test {
    private ApiServer server;
    private Activity activity;
    /**
     * Each video tap adds the position, a space and the video URL, in tap order.
     */
    private final List<String> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startApi();
        // A bare activity hosts whatever view a test sets as its content.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONArray load(String api) throws Exception {
        // A one-element array lets the lambda store the reply, which stays null until the response
        // arrives.
        final String[] reply = new String[1];
        DataRequestUtil.getInstance(activity).request(ConfigureUtils.getUrl(ConfigureUtils.getModuleData("mix12"), "api/" + api),
                response -> reply[0] = response, null);
        // Polls up to 200 times at 50 ms, ten seconds in all. If nothing arrives, new JSONArray
        // gets null and the test fails there.
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            AppRunner.idle(50);
        }
        return new JSONArray(reply[0]);
    }

    private static ArrayList<Mix12Bean> beans(JSONArray items) {
        ArrayList<Mix12Bean> beans = new ArrayList<>();
        // A null array yields an empty list. Each item's commentList is converted the same way,
        // recursively, so carousel cards are beans too.
        for (int i = 0; items != null && i < items.length(); i++) {
            Mix12Bean bean = JsonUtil.fillBean(items.optJSONObject(i), new Mix12Bean());
            bean.setCommentList(beans(items.optJSONObject(i).optJSONArray("commentList")));
            beans.add(bean);
        }
        return beans;
    }

    private RecyclerView showList() throws Exception {
        final JSONArray items = load("list");
        final ArrayList<Mix12Bean> beans = beans(items);
        final MixList12OnVideoClicker player = (view, bean, position) -> played.add(position + " " + bean.getVideo_url());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<ModMixListStyle12BaseUI>() {
            @Override
            public int getItemViewType(int position) {
                // The view type is the item's cssid, 0 when absent, so holders are only reused
                // within one css id.
                return items.optJSONObject(position).optInt("cssid");
            }

            @Override
            public ModMixListStyle12BaseUI onCreateViewHolder(ViewGroup parent, int type) {
                // Type 49 gets UI49, 4 the plain UI4, and any other type a UI4 given the type as
                // text.
                ModMixListStyle12BaseUI ui = type == 49 ? new ModMixListStyle12UI49(activity, parent) : type == 4
                        ? new ModMixListStyle12UI4(activity, parent) : new ModMixListStyle12UI4(activity, parent, "" + type);
                // Parameters are set from the mix12 module before assignView looks up the views.
                ui.setParams("mix12");
                ui.assignView();
                return ui;
            }

            @Override
            public void onBindViewHolder(ModMixListStyle12BaseUI ui, int position) {
                // The image size is set before the data on every bind.
                ui.setImageSize();
                ui.setData(beans.get(position), position);
                // There is no list listener, and video taps go to the recording player with the
                // item's position.
                ui.setListener(null);
                ui.setVideoListener(player, position);
            }

            @Override
            public int getItemCount() {
                return beans.size();
            }
        });
        activity.setContentView(list);
        return list;
    }

    private static View holder(RecyclerView list, int position) {
        // Scrolls so the position is laid out, then runs the looper for 100 ms. If the item is
        // still off screen, findViewHolderForAdapterPosition returns null and this throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent opened() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bigImageItemsShowTheirImageSuperTitleAndPlayTheirVideo() throws Exception {
        RecyclerView list = showList();
        View first = holder(list, 0);
        // The image area is 16:9 of the width less 30 dp: with 720 and 60 that is 660 × 0.5625, or
        // 371.
        assertEquals((int) ((Variable.WIDTH - SizeUtils.dp2px(30)) * 0.5625f), first.findViewById(R.id.index_layout).getHeight());
        assertEquals(View.VISIBLE, first.findViewById(R.id.super_title_layout).getVisibility());
        assertEquals("今日要闻", ((TextView) first.findViewById(R.id.super_title)).getText().toString());
        first.findViewById(R.id.index_pic).performClick();
        assertEquals("0 " + server.getBase() + "video/801.mp4", played.get(0));
        // Clicking the item opens its id 801, and afterwards its title colour is 0xFF999999.
        first.performClick();
        assertEquals("801", opened().getStringExtra("id"));
        assertEquals(0xFF999999, ((TextView) first.findViewById(R.id.title_tv)).getCurrentTextColor());

        // a feed item plays the video of its feed detail
        View feed = holder(list, 1);
        assertEquals(View.GONE, feed.findViewById(R.id.super_title_layout).getVisibility());
        ModMixListStyle12BaseUI ui = (ModMixListStyle12BaseUI) list.findViewHolderForAdapterPosition(1);
        // The feed item's video URL arrives only after binding, so the loop waits up to ten
        // seconds for itemBean to get it.
        for (int i = 0; i < 200 && ui.itemBean.getVideo_url() == null; i++) {
            AppRunner.idle(50);
        }
        feed.findViewById(R.id.index_pic).performClick();
        assertEquals("1 " + server.getBase() + "video/f802.mp4", played.get(1));
    }

    @Test
    public void liveBadgeAndTitleLinesFollowTheCssId() throws Exception {
        RecyclerView list = showList();
        // item 0 has no css id, 2, 3 and 4 are 35, 36 and 37; the line counts are the module's
        int[][] expected = {{0, 0, 2}, {2, R.drawable.mix12_live_preview, 1}, {3, R.drawable.mix12_living, 1},
                {4, R.drawable.mix12_live_review, 3}};
        // Each row holds a position, the expected badge drawable or 0 for none, and the title's
        // max lines.
        for (int[] item : expected) {
            View view = holder(list, item[0]);
            ImageView badge = view.findViewById(R.id.live_state_iv);
            assertEquals(item[1] == 0 ? View.GONE : View.VISIBLE, badge.getVisibility());
            if (item[1] != 0) {
                // getCreatedFromResId tells which drawable resource the badge was set from.
                assertEquals(item[1], shadowOf(badge.getDrawable()).getCreatedFromResId());
            }
            assertEquals(item[2], ((TextView) view.findViewById(R.id.title_tv)).getMaxLines());
        }
    }

    private static String selectedDots(LinearLayout dots) {
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i < dots.getChildCount(); i++) {
            // A dot counts as selected when its background colour equals the main colour, giving
            // one character per card.
            selected.append(((GradientDrawable) dots.getChildAt(i).getBackground()).getColor().getDefaultColor() == Variable.MAIN_COLOR ? "*" : "o");
        }
        return selected.toString();
    }

    @Test
    public void carouselShowsTheCentredCardsTitleAndOpensIt() throws Exception {
        View item = holder(showList(), 5);
        RecyclerView cards = item.findViewById(R.id.recyclerView);
        // Cards are 75% of the screen width and 158/281 of that tall. A width of 720 gives cards
        // 540 wide and 303 high, with the centred card 90 from the left edge.
        int cardWidth = (int) (Variable.WIDTH * 0.75);
        assertEquals(cardWidth * 158 / 281, cards.getHeight());
        View centre = cards.getLayoutManager().findViewByPosition(0);
        assertEquals(cardWidth, centre.getWidth());
        assertEquals((Variable.WIDTH - cardWidth) / 2, centre.getLeft());
        TextView title = item.findViewById(R.id.txt_title);
        assertEquals("晨雾中的老街", title.getText().toString());
        assertEquals("*ooo", selectedDots(item.findViewById(R.id.ll_indicator_layout)));
        centre.performClick();
        assertEquals("811", opened().getStringExtra("id"));
        // a side card is not opened: it is brought to the middle
        cards.getLayoutManager().findViewByPosition(1).performClick();
        assertNull(opened());
        // The title opens whichever card is centred, here still card 811.
        title.performClick();
        assertEquals("811", opened().getStringExtra("id"));
    }

    @Test
    public void dotsFollowTheCentredItem() throws Exception {
        RecyclerView list = showList();
        View item = holder(list, 5);
        RecyclerView cards = item.findViewById(R.id.recyclerView);
        LinearLayout dots = item.findViewById(R.id.ll_indicator_layout);
        TextView title = item.findViewById(R.id.txt_title);
        int cardWidth = (int) (Variable.WIDTH * 0.75);
        // Scrolling one card width centres the second card, and the title and dots follow it.
        cards.scrollBy(cardWidth, 0);
        assertEquals("o*oo", selectedDots(dots));
        assertEquals("丰收的稻田", title.getText().toString());
        // the carousel is circular: two back from the second is the last
        cards.scrollBy(-2 * cardWidth, 0);
        assertEquals("ooo*", selectedDots(dots));
        // The last card carries a link instead of an id, so its title starts a view of that URL.
        title.performClick();
        assertEquals("http://127.0.0.1/sports", opened().getDataString());

        // bound to another item, it starts again from that item's first card
        ModMixListStyle12BaseUI ui = (ModMixListStyle12BaseUI) list.findViewHolderForAdapterPosition(5);
        // A new bean holds cards 1 and 2 of the old one. After rebinding and a looper run there
        // are two dots with the first selected, and the title shows the new first card, 丰收的稻田,
        // which was card 1 before.
        Mix12Bean other = new Mix12Bean();
        other.setCommentList(new ArrayList<>(ui.itemBean.getCommentList().subList(1, 3)));
        ui.setData(other, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("*o", selectedDots(dots));
        assertEquals("丰收的稻田", title.getText().toString());
    }

    private static String texts(MarqueeView row) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.append(((TextView) row.getChildAt(i)).getText()).append(';');
        }
        // A row that is not visible reports gone whatever its children hold.
        return row.getVisibility() == View.VISIBLE ? texts.toString() : "gone";
    }

    @Test
    public void marqueeNewsRotateByColumnAndOpenTheTappedNews() throws Exception {
        // Built from the marquee reply, which the view splits into up to three rows by column.
        Mix12MarqueeNews news = new Mix12MarqueeNews(activity, beans(load("marquee")));
        activity.setContentView(news);
        shadowOf(Looper.getMainLooper()).idle();
        MarqueeView row1 = news.findViewById(R.id.listcontainer2_top_title1);
        assertEquals("全市今起启动秋季大扫除;社区食堂新增晚餐供应;", texts(row1));
        assertEquals("地铁三号线站点公布;两条公交线路调整走向;", texts(news.findViewById(R.id.listcontainer2_top_title2)));
        assertEquals("本周末有小雨，气温下降;", texts(news.findViewById(R.id.listcontainer2_top_title3)));
        // colours and size of attrs/marqueeNewsConfigs
        assertEquals(0xFFF2F6FC, ((ColorDrawable) news.findViewById(R.id.root).getBackground()).getColor());
        TextView shown = (TextView) row1.getCurrentView();
        assertEquals(0xFF1F4E9E, shown.getCurrentTextColor());
        // The text size is compared in sp by dividing the pixel size by scaledDensity, giving 15
        // sp.
        assertEquals(15f, shown.getTextSize() / shown.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        // the window manager's part, which Robolectric leaves out: the window is shown
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // 3.1 seconds of looper time is expected to move the first row on to child 1, whose tap
        // opens news 903.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, row1.getDisplayedChild());
        row1.getCurrentView().performClick();
        assertEquals("903", opened().getStringExtra("id"));
    }

    private static Mix12Bean news(String title, String column) {
        Mix12Bean bean = new Mix12Bean();
        bean.setTitle(title);
        bean.setColumn_id(column);
        return bean;
    }

    @Test
    public void newsAreGroupedByColumnIntoAtMostThreeRows() {
        // With no news the whole view is hidden.
        Mix12MarqueeNews news = new Mix12MarqueeNews(activity, new ArrayList<Mix12Bean>());
        assertEquals(View.GONE, news.findViewById(R.id.root).getVisibility());
        ArrayList<Mix12Bean> beans = new ArrayList<>();
        // Five news items in columns a, b, a, c and d. Rows follow the first appearance of each
        // column, so a collects a1 and a2, and d, a fourth column, gets no row.
        for (String[] item : new String[][]{{"a1", "a"}, {"b1", "b"}, {"a2", "a"}, {"c1", "c"}, {"d1", "d"}}) {
            beans.add(news(item[0], item[1]));
        }
        news.setNewsList(beans);
        assertEquals(View.VISIBLE, news.findViewById(R.id.root).getVisibility());
        assertEquals("a1;a2;", texts(news.findViewById(R.id.listcontainer2_top_title1)));
        assertEquals("b1;", texts(news.findViewById(R.id.listcontainer2_top_title2)));
        assertEquals("c1;", texts(news.findViewById(R.id.listcontainer2_top_title3)));
        // Keeping only a1 leaves a single column, and setNewsList rebuilds the rows and hides the
        // two now empty.
        beans.subList(1, 5).clear();
        news.setNewsList(beans);
        assertEquals("a1;", texts(news.findViewById(R.id.listcontainer2_top_title1)));
        assertEquals("gone", texts(news.findViewById(R.id.listcontainer2_top_title2)));
        assertEquals("gone", texts(news.findViewById(R.id.listcontainer2_top_title3)));
    }
}
