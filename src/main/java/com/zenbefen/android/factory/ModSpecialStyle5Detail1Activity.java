/*
 * Shows one topic's detail screen: a header with image, brief and column shortcuts, then the
 * topic's contents grouped by column under sticky headers, with inline video and a share action.
 * onCreate builds the views, reads the bundle and module config, then asks SpecialPresenter for
 * the topic detail. Only when the detail arrives does specialDetailSuccess request the first
 * content page, through onLoadMore. Each content page is grouped into specialMap by column name
 * and flattened again for the adapter. Tapping a shortcut either opens its URL or scrolls to the
 * column's first item, which is found by summing the item counts of the earlier columns.
 */
package com.zenbefen.android.factory;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.google.android.flexbox.FlexboxLayout;
import com.zenbefen.android.factory.adapter.ModSpecialStyle5DetailAdapter;
import com.zenbefen.android.factory.adapter.Special5GridAdapter;
import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.SpecialBean;
import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.bean.SpecialFloatColumnBean;
import com.zenbefen.android.factory.bean.SpecialSlideBean;
import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.decoration.SpecialStickyDecoration;
import com.zenbefen.android.factory.list.recycler.VideoPlayerOfRecyclerView;
import com.zenbefen.android.factory.listener.SpecialOnGroupClickListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.ui.views.NoScrollGridView;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.SpecialDataUtil;
import com.zenbefen.android.factory.util.SpecialListJsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.utils.ShareUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.ISpecialView;
import com.zenbefen.android.factory.views.SpecialPresenter;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.factory.views.recyclerview.sticky.listener.PowerGroupListener;
import com.zenbefen.android.factory.views.swipeback.SwipeBackActivity;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter results come back through the ISpecialView callbacks, and RecyclerViewLayout asks for
 * pages through onLoadMore.
 */
public class ModSpecialStyle5Detail1Activity extends SwipeBackActivity implements RecyclerDataLoadListener, ISpecialView {

    private View mContentView;
    protected RecyclerViewLayout xRefreshRecycleView;

    private ModSpecialStyle5DetailAdapter adapter;
    private SpecialPresenter presenter;
    private String id, title;
    private SpecialSlideBean slideBean;
    /**
     * Keys are column names in first-seen order, so the flattened list keeps columns in the order
     * they first appeared across pages. A null key is allowed. The map is cleared only when a
     * refresh succeeds.
     */
    private Map<String, List<SpecialContent>> specialMap = Collections.synchronizedMap(new LinkedHashMap<String, List<SpecialContent>>());
    private String brief;
    private ImageView special5_theme_iv;
    /**
     * Sent as the last argument of every getSpecialContent call; the config default is 0.
     */
    private int limitColumnNum = 0;
    private float specialTopImageScale;//专题头图缩放比例
    private int button_color;//头部背景颜色
    private String columnId, columnName;
    private RelativeLayout special5_theme_brief_rl;
    private TextView special5_theme_brief_tv;
    private boolean specialGridStyle;//专题热门列显示样式
    private boolean showBackTop;//列表上滑顶部显示回到顶部按钮
    private ImageView back_top;
    private ViewGroup video_container;
    private VideoPlayerOfRecyclerView listVideoPlayer;
    private ListVideoBean listVideoBean;
    private VideoPlayerOfRecyclerView.IListScrollListener listScrollListener;
    private RecyclerHeaderMoveListener headerMoveListener;
    private CloudStatisticsShareBean statisticsShareBean;
    private static final int SHARE_MENU = 1;
    //以下为添加热门列数据
    private View themeView;
    private FlexboxLayout flexView;
    private NoScrollGridView gridView;
    private Special5GridAdapter gridAdapter;
    /**
     * Shortcut beans, one per distinct column name. Nothing in this class removes entries, so they
     * build up across refreshes and page loads.
     */
    private List<SpecialFloatColumnBean> gridList = new ArrayList<>();
    /**
     * Column names that already have a shortcut in gridList, used to skip duplicates.
     */
    private List<String> keyList = new ArrayList<>();
    /**
     * Plays the video of a tapped list item. The view's tag must be a ListVideoBean; an untagged
     * view is ignored, and an empty URL only shows a toast. One player object is reused and
     * destroyed before each new start, so at most one video plays.
     */
    OnClickEffectiveListener imgListener = new OnClickEffectiveListener() {
        @Override
        public void onClickEffective(View v) {
            try {
                listVideoBean = (ListVideoBean) v.getTag();
                if (listVideoBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(listVideoBean.getUrl())) {
                    showToast(ResourceUtils.getString(R.string.no_video));
                    return;
                }

                if (listVideoPlayer == null) {
                    listVideoPlayer = new VideoPlayerOfRecyclerView();
                } else {
                    listVideoPlayer.onDestroy();
                }

                // The player is sized to the tapped view's measured width and height, so the video
                // covers exactly that item.
                listVideoPlayer.initVideoView(mContext, module_data, v.getMeasuredWidth(), v.getMeasuredHeight());
                // The cast depends on setStickyHeader having installed a LinearLayoutManager.
                listVideoPlayer.setParams(video_container, (LinearLayoutManager) xRefreshRecycleView.getRecyclerview().getLayoutManager());
                listScrollListener = listVideoPlayer.getScrollListener();
                headerMoveListener = listVideoPlayer.getHeaderMoveListener();
                // The player's header-move listener lets it follow the list while the pull header
                // moves, and its scroll listener is called from initListener.
                xRefreshRecycleView.getxRefreshRecycleView().setHeaderMoveListener(headerMoveListener);

                listVideoPlayer.setPlayInfo(listVideoBean, sign);
                listVideoPlayer.startMoveFloatContainer(v, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set when a column jump needs a second pass once scrolling stops; mToPosition keeps that
     * pass's target.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Makes sure addColumn builds the shortcut row only once per activity.
     */
    private boolean isSetGrid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and attached later by setContentView at the end of setup.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.special5_detail1, null);
        // initView must run before initParams, because initParams sets back_top's visibility.
        // initParams must run before initHeaderView, which uses the image scale.
        initView();
        initParams();
        initHeaderView();
        initListener();
        SpecialListJsonUtil.setShowColumn(true);
        setContentView(mContentView);
        // Created only after the views exist, because its callbacks write straight into them.
        presenter = new SpecialPresenter(this, fdb, mDataRequestUtil, mContext, api_data);
        // Starts the load chain; content is requested in specialDetailSuccess, not here.
        presenter.getSpecialDetail(id);
        // Needed to get "special_refsh" events from the grid shortcuts; the matching unregister is
        // in onDestroy.
        EventUtil.getInstance().register(this);

    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // Uses the bundle title when one is already set, or the default label otherwise.
        // specialDetailSuccess replaces it with the topic's own title.
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        } else {
            actionBar.setTitle(Util.getString(R.string.special_detail));
        }
        //只设置分享按钮
        ImageView iv_share = new ImageView(mContext);
        iv_share.setPadding(0, Util.toDip(10), Util.toDip(10), Util.toDip(10));
        ThemeUtil.setImageResource(mContext, iv_share, R.drawable.specail5_share);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.toDip(37), Util.toDip(25));
        iv_share.setLayoutParams(layoutParams);
        // The only menu item; SHARE_MENU routes taps to share() in onMenuClick.
        actionBar.addMenu(SHARE_MENU, iv_share, false);
    }

    //初始化相关数据
    private void initParams() {
        id = bundle.getString("id");
        title = bundle.getString("title");
        columnId = bundle.getString("column_id");
        columnName = bundle.getString("column_name");

        // Each setting is read from module_data under attrs, with the default used when the key is
        // missing: scale "0.25", grid style "0", back-to-top "0".
        limitColumnNum = ConfigureUtils.getMultiNum(module_data, "attrs/specialColumnLimit", 0);
        specialTopImageScale = ConvertUtils.toFloat(ConfigureUtils.getMultiValue(module_data, "attrs/speicialTopImageScale", "0.25"));
        specialGridStyle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/specialGridStyle", "0"));
        showBackTop = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/showBackTop", "0"));
        // back_top must already have been found by initView at this point.
        back_top.setVisibility(showBackTop ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMenuClick(int menuId, View view) {
        super.onMenuClick(menuId, view);
        switch (menuId) {
            case SHARE_MENU:
                share();
                break;
        }
    }

    private void initView() {
        video_container = mContentView.findViewById(R.id.video_container);
        xRefreshRecycleView = mContentView.findViewById(R.id.recyclerview_layout);
        // The list background defaults to white when attrs/listBackground is not configured.
        xRefreshRecycleView.setBackgroundColor(ConfigureUtils.getMultiColor(module_data, "attrs/listBackground", "#ffffff"));
        adapter = new ModSpecialStyle5DetailAdapter(mContext, sign, module_data);
        adapter.setVideoPlayListener(imgListener);
        xRefreshRecycleView.setListLoadCall(this);
        xRefreshRecycleView.setAdapter(adapter);
        // Load-more stays off until resetContentData sees a full page.
        xRefreshRecycleView.setPullLoadEnable(false);
        xRefreshRecycleView.setItemAnimator(null);
        xRefreshRecycleView.getxRefreshRecycleView().setMoveFootWhenDisablePullLoadMore(false);
        xRefreshRecycleView.getRecyclerview().setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // The sticky column headers take button_color as their background.
        button_color = ConfigureUtils.getMultiColor(module_data, "attrs/button_backgroundcolor", "#ef4850");
        // Installs the LinearLayoutManager that the video listener and smoothMoveToPosition cast
        // to, along with the sticky decoration.
        setStickyHeader();
        back_top = mContentView.findViewById(R.id.back_top);
        back_top.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // Jumps to the header at once, with no animation.
                xRefreshRecycleView.getRecyclerview().scrollToPosition(0);
            }
        });

    }

    /**
     * Builds the header that holds the topic image, the brief and the shortcut containers that
     * addColumn later fills.
     */
    private void initHeaderView() {
        themeView = LayoutInflater.from(mContext).inflate(R.layout.special5_detail_header, null);
        special5_theme_iv = themeView.findViewById(R.id.special5_theme_iv);
        special5_theme_brief_tv = themeView.findViewById(R.id.special2_theme_brief_tv);
        special5_theme_brief_rl = themeView.findViewById(R.id.special5_theme_brief_rl);
        TextView tv_brief = themeView.findViewById(R.id.special2_theme_brief_tag);

        // The brief's tag label uses the same button colour as the sticky headers.
        tv_brief.setBackgroundColor(button_color);

        // The image height is the screen width times the configured scale, so 1080 × 0.25 gives
        // 270 px. The int cast truncates any fraction.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Variable.WIDTH, (int) (Variable.WIDTH * specialTopImageScale));
        special5_theme_iv.setLayoutParams(layoutParams);
        // The header takes list position 0, which is why the decoration uses setHeaderCount(1) and
        // its callbacks subtract 1.
        xRefreshRecycleView.setHeaderView(themeView);
    }

    private void setStickyHeader() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        xRefreshRecycleView.setLayoutManager(mLayoutManager);
        SpecialStickyDecoration decoration = SpecialStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    // Maps a list position to its column name. For example, position 1 reads item
                    // 0. It returns null for the header row, for a position past the data, and for
                    // an item with no column name.
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        if ((position - 1) >= 0 && adapter.getAdapterItemCount() > (position - 1)) {
                            SpecialContent content = adapter.getItemData(position - 1);
                            if (content != null && !TextUtils.isEmpty(content.getSpecialContentColumn())) {
                                return content.getSpecialContentColumn();
                            }
                            return null;
                        }
                        return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        //获取自定定义的组View
                        View view = getLayoutInflater().inflate(R.layout.special5_detail_column_item, null, false);
                        RelativeLayout columnLayout = view.findViewById(R.id.column_layout);
                        columnLayout.getLayoutParams().width = Variable.WIDTH;
                        columnLayout.setBackgroundColor(ConfigureUtils.getMultiColor(module_data, "attrs/specialColumnBg", "#F5F5F5"));
                        TextView title_tv = view.findViewById(R.id.title_tv);
                        // The title is looked up again from the same position, so the header text
                        // always matches the group name.
                        title_tv.setText(getGroupName(position));
                        return view;
                    }
                })
                .setCacheEnable(true)
                .setHeaderCount(1)
                .setGroupHeight(Util.toDip(35))
                .setGroupBackground(button_color)
                .setOnClickListener(new SpecialOnGroupClickListener() {
                    @Override
                    public void onClick(int groupPosition, int position) {
                        // Same one-row header offset as getGroupName.
                        int column_position = groupPosition - 1;
                        if (column_position >= 0 && adapter.getAdapterItemCount() > column_position) {
                            SpecialContent content = adapter.getItemData(column_position);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", content.getTopic_column_id());
                            bundle.putString("title", content.getSpecialContentColumn());
                            // Opens the ModSpecialStyle5DetailList screen for the tapped column,
                            // passing its topic column id and name.
                            Go2Util.goTo(mContext, Go2Util.join(sign, "ModSpecialStyle5DetailList", null), null, null, bundle);
                        }
                    }
                })
                .build();

        xRefreshRecycleView.getRecyclerview().addItemDecoration(decoration);
    }


    /**
     * Builds the share link and opens the share screen. Nothing happens until specialDetailSuccess
     * has stored a slideBean with at least one entry.
     */
    private void share() {
        String text = Util.getString(R.string.special_);
        if (slideBean != null && slideBean.getList() != null && slideBean.getList().size() > 0) {
            String contentUrl = ((SpecialBean) slideBean.getList().get(0)).getContent_url();
            String link;

            // A service link is used only when the configured prefix contains the marker text; any
            // other case falls through to the options below.
            if (!TextUtils.isEmpty(ShareVariable.share_url_prefix) && ShareVariable.share_url_prefix.contains("share_special_url_prefix")) {
                link = ShareUtils.getShareLink("special", id, null, null);
            } else {
                link = "";
            }
            if (Util.isEmpty(link)) {

                // Fallbacks, in order: the configured default link plus the topic page path, then
                // the first entry's content URL with out-link parameters, then SHARE_URL_DEFAULT.
                if (TextUtils.isEmpty(Variable.SHARE_Default_Link)) {
                    if (!TextUtils.isEmpty(contentUrl)) {
                        // The parameters start with "&" if the URL already has a query string, or
                        // "?" if not. For example, "a?b=1" becomes "a?b=1&_hgOutLink=...".
                        if (contentUrl.contains("?")) {
                            link = contentUrl + "&_hgOutLink=special/specialDetail&id=" + ((SpecialBean) slideBean.getList().get(0)).getId();
                        } else {
                            link = contentUrl + "?_hgOutLink=special/specialDetail&id=" + ((SpecialBean) slideBean.getList().get(0)).getId();
                        }
                    } else {
                        link = Variable.SHARE_URL_DEFAULT;
                    }
                } else {
                    link = Variable.SHARE_Default_Link + "pages/special/index.html?id=" + id;
                }
            }


            statisticsShareBean = SpecialDataUtil.getCloudShareBean((SpecialBean) slideBean.getList().get(0), link);
            // Shares the topic brief when there is one, and the generic topic string otherwise.
            String content = !TextUtils.isEmpty(brief) ? brief : text;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("module", sign);
            bundle.putString("content_url", link);
            bundle.putString("pic_url", ((SpecialBean) slideBean.getList().get(0)).getIndexpic());
            bundle.putSerializable("CloudStatisticsbean", statisticsShareBean);
            Go2Util.goShareActivity(this, sign, bundle, null);
        }
    }

    private void initListener() {
        if (xRefreshRecycleView != null) {
            // Passes scroll events on to the video player so the floating video follows its item.
            // It also runs the second pass of a column jump.
            xRefreshRecycleView.getRecyclerview().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (listVideoPlayer != null && listScrollListener != null) {
                        listScrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                    // When the first pass, a smoothScrollToPosition, comes to rest, the target is
                    // on screen, so calling smoothMoveToPosition again lines its top up under the
                    // sticky header. The flag is cleared first so the pass runs only once.
                    if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                        mShouldScroll = false;
                        smoothMoveToPosition(mToPosition);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (listVideoPlayer != null && listScrollListener != null) {
                        listScrollListener.onScrolled(recyclerView, dx, dy);
                    }
                }
            });
        }

    }

    /**
     * A refresh asks for mode 1 from offset 0. Loading more asks for mode 2, with the offset set
     * to the number of items already held across all columns: columns of 12 and 8 items give an
     * offset of 20.
     */
    @Override
    public void onLoadMore(RecyclerListener recyclerListener, boolean isRefresh) {
        int start_offset = 0;
        if (isRefresh) {
            presenter.getSpecialContent(id, start_offset, 1, limitColumnNum);
        } else {
            Set<String> keys = specialMap.keySet();
            if (keys == null) {
                return;
            }
            for (String key : keys) {
                start_offset += specialMap.get(key).size();
            }
            presenter.getSpecialContent(id, start_offset, 2, limitColumnNum);
        }

    }


    @Override
    public void specialDetailSuccess(SpecialSlideBean specialSlideBean) {
        if (specialSlideBean == null) {
            return;
        }

        // The content request starts before slideBean is stored; the content callbacks do not read
        // it.
        onLoadMore(xRefreshRecycleView, true);
        this.slideBean = specialSlideBean;
        SpecialBean specialBean = null;
        try {
            // An empty list or a first entry of the wrong type is caught here and leaves the
            // header unchanged.
            specialBean = (SpecialBean) slideBean.getList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (specialBean != null) {
            Util.setVisibility(special5_theme_iv, View.VISIBLE);
            title = specialBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
            if (!TextUtils.isEmpty(specialBean.getImgUrl())) {
                ImageLoaderUtil.loadingImg(mContext, specialBean.getImgUrl(), special5_theme_iv, Variable.WIDTH, 0);
            }
            brief = specialBean.getBrief();
            // Line breaks are removed so the brief shows as one run of text; an empty brief hides
            // the whole brief row.
            if (!Util.isEmpty(brief) && brief.contains("\n")) {
                brief = brief.replace("\n", "");
            }

            if (!Util.isEmpty(brief)) {
                special5_theme_brief_tv.setText("   " + brief);
            } else {
                special5_theme_brief_rl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void specialDetailError() {
        xRefreshRecycleView.showFailure();

    }

    @Override
    public void specialContentSuccess(List<SpecialContent> specialContents) {
        // A refresh drops the grouped data and the adapter's rows, then rebuilds from this page.
        specialMap.clear();
        adapter.clearData();
        resetContentData(specialContents);
    }

    @Override
    public void specialMoreContentSuceess(List<SpecialContent> specialContents) {
        // A later page clears only the adapter, because getlist flattens every column held so far
        // and hands the whole list back to the adapter.
        adapter.clearData();
        resetContentData(specialContents);
    }

    @Override
    public void specialContentError() {
        // A content failure still switches the layout to its data state instead of showing
        // failure.
        xRefreshRecycleView.showData(true);
    }

    /**
     * Adds each item to its column's list and makes a new list for a column name seen for the
     * first time. Only a new name that is not null, not the text "null" and not already in keyList
     * gets a shortcut bean. The flattened result then replaces the adapter's contents.
     */
    private void resetContentData(List<SpecialContent> specialContents) {

        int length = specialContents.size();
        for (int i = 0; i < length; i++) {
            SpecialContent content = specialContents.get(i);
            String key = content.getSpecialContentColumn();
            String url = content.getSpecial_column_url();
            String columnId = content.getTopic_column_id();
            if (specialMap.containsKey(key)) {
                specialMap.get(key).add(content);
            } else {
                List<SpecialContent> list = new ArrayList<>();
                list.add(content);
                specialMap.put(key, list);
                // For example, items in columns A, A, B produce lists [A1, A2] and [B1] and two
                // shortcut beans.
                if (key != null && !TextUtils.equals(key, "null") && !keyList.contains(key)) {
                    SpecialFloatColumnBean columnBean = new SpecialFloatColumnBean();
                    columnBean.setKey(key);
                    columnBean.setSpecial_column_url(url);
                    columnBean.setTop_id(columnId);
                    gridList.add(columnBean);
                    keyList.add(key);
                }
            }

        }
        adapter.appendData(getlist());
        // Takes effect only the first time there is at least one shortcut; after that, isSetGrid
        // stops any rebuild.
        addColumn(gridList);
        // Load-more is on only after a full page of 20, as in the fragment.
        xRefreshRecycleView.setPullLoadEnable(length >= 20);
        adapter.notifyDataSetChanged();
        xRefreshRecycleView.showData(true);
    }

    @Override
    public void onEventMainThread(EventBean eventBean) {
        super.onEventMainThread(eventBean);
        // Handles grid shortcut taps sent over the event bus; the event's object must be a
        // SpecialFloatColumnBean.
        if (EventUtil.isEvent(eventBean, sign, "special_refsh")) {
            gridAdapter.notifyDataSetChanged();
            SpecialFloatColumnBean columnBean = (SpecialFloatColumnBean) eventBean.object;
            if (!TextUtils.isEmpty(columnBean.getSpecial_column_url())) {
                Go2Util.goTo(mContext, "", columnBean.getSpecial_column_url(), "", null);
            } else {
                if (gridView != null) {
                    // The target is the number of items in earlier columns plus the adapter's
                    // start offset. The flag is set after the call, so the next idle state runs
                    // the move to mToPosition again, whichever branch ran.
                    smoothMoveToPosition(getComparisonKeyCount(columnBean.getKey()) + adapter.getStart());
                    mShouldScroll = true;
                }

            }

        }
    }

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(final int position) {
        // 第一个可见位置
        Log.i("SpecialScroll", "当前位置" + position);
        mToPosition = position;
        RecyclerView recyclerView = xRefreshRecycleView.getRecyclerview();
        // Adapter positions of the first and last attached children mark the visible range.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // A target above the screen first gets a plain smooth scroll; the idle callback then does
        // the exact alignment.
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smooth滚动到该位置
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smooth滚动到指定位置对应的View.getTop
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                // The 35 dp gap matches the sticky group height, so the column's first item stops
                // just below its pinned header. At a top of 600 px and density 3, the list scrolls
                // by 600 − 105 = 495 px.
                int top = recyclerView.getChildAt(movePosition).getTop() - SizeUtils.dp2px(35);
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 跳转位置在lastItem 之后，直接定位到该位置
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                // A target below the screen is jumped to directly, with no second pass needed, so
                // the flag is cleared.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
                linearLayoutManager.setStackFromEnd(true);
            } else {
                recyclerView.smoothScrollToPosition(position);
            }
            mToPosition = position;
            Log.i("SpecialScroll", "滑动");
            mShouldScroll = false;
        }
    }


    /**
     * Fills the header's shortcut area one time only, as either a grid or a wrapping row of chips,
     * depending on specialGridStyle. An empty or null list leaves isSetGrid false, so a later page
     * can still build it.
     */
    public void addColumn(List<SpecialFloatColumnBean> columnBeans) {
        if (isSetGrid) {
            return;
        }
        if (columnBeans != null && columnBeans.size() > 0) {
            isSetGrid = true;
            //根据配置使用网格样式或流式样式
            if (specialGridStyle) {
                gridView = themeView.findViewById(R.id.item_list_grid);
                Util.setVisibility(gridView, View.VISIBLE);
                gridAdapter = new Special5GridAdapter(mContext, sign);
                gridAdapter.setData(columnBeans);
                gridView.setAdapter(gridAdapter);

            } else {
                flexView = themeView.findViewById(R.id.item_list_flex);
                Util.setVisibility(flexView, View.VISIBLE);
                setColumnData(flexView, columnBeans);
            }

        }
    }

    //热门列样式设置
    private void setColumnData(FlexboxLayout flexboxLayout, final List<SpecialFloatColumnBean> columnBeans) {
        try {
            // Clears the container so chips are never duplicated.
            if (flexboxLayout.getChildCount() > 0) {
                flexboxLayout.removeAllViews();
            }
            for (int j = 0; j < columnBeans.size(); j++) {
                final SpecialFloatColumnBean bean = columnBeans.get(j);
                TextView child = Util.getNewTextView(mContext);
                child.setText(bean.getKey());
                child.setTextSize(11);
                child.setTextColor(Color.parseColor("#666666"));
                ThemeUtil.setSolideBgWithoutPush(child, Color.parseColor("#f7f7f7"), Util.toDip(16));
                final int finalPosition = j;
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectPos(finalPosition);
                        if (!TextUtils.isEmpty(bean.getSpecial_column_url())) {
                            Go2Util.goTo(mContext, "", bean.getSpecial_column_url(), "", null);
                        } else {
                            if (flexView != null) {
                                // The flag is set before the call here, so a direct jump below the
                                // screen clears it again.
                                mShouldScroll = true;
                                smoothMoveToPosition(getComparisonKeyCount(bean.getKey()) + adapter.getStart());
                            }

                        }
                    }
                });

                child.setPadding(Util.toDip(15), Util.toDip(8), Util.toDip(15), Util.toDip(8));
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(Util.toDip(5), Util.toDip(5), Util.toDip(5), Util.toDip(5));
                flexboxLayout.addView(child, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen chip takes the app's colour scheme and the rest turn #535353; until the first
     * tap, all chips keep their starting #666666.
     */
    private void setSelectPos(int pos) {
        for (int i = 0; i < flexView.getChildCount(); i++) {
            View tvMenu = flexView.getChildAt(i);
            if (tvMenu instanceof TextView) {
                if (i == pos) {
                    ((TextView) tvMenu).setTextColor(ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#E8442B"));
                } else {
                    ((TextView) tvMenu).setTextColor(ColorUtil.getColor("#535353"));
                }
            }
        }
    }

    /**
     * One summary entry per non-empty column, holding its name and item count. getlist rebuilds it
     * and getComparisonKeyCount reads it.
     */
    private List<SpecialContent> keyCountlist = new ArrayList<>();

    /**
     * Flattens specialMap into one list in column order and rebuilds keyCountlist as it goes. Each
     * column's final item is marked as its last. The summary entries are not part of the returned
     * list.
     */
    private List<SpecialContent> getlist() {
        List<SpecialContent> list = new ArrayList<>();
        keyCountlist.clear();
        for (Map.Entry<String, List<SpecialContent>> entry : specialMap.entrySet()) {
            String key = entry.getKey();
            List<SpecialContent> itemList = entry.getValue();
            if (itemList != null && itemList.size() > 0) {
                SpecialContent specialContent = new SpecialContent();
                specialContent.setColumn_name(key);
                specialContent.setCssid("special_header");
                SpecialContent content = itemList.get(0);
                specialContent.setColumnId(content.getColumnId());
                specialContent.setColumn_num(content.getColumn_num());
                specialContent.setTopic_column_id(content.getTopic_column_id());
                specialContent.setList_num(itemList.size());
                // An item that ended the column before a load more no longer does.
                for (SpecialContent item : itemList) {
                    item.setLastItem(false);
                }
                // For example, a column holding [a, b, c] ends with only c marked as last.
                SpecialContent lastcontent = itemList.get(itemList.size() - 1);
                lastcontent.setLastItem(true);
                keyCountlist.add(specialContent);
            }
            list.addAll(entry.getValue());
        }
        return list;
    }

    /**
     * Counts the items in all columns before the named one. With columns A(5), B(3) and C(4), key
     * C matches index 2 and gives 3 + 5 = 8. The first column, an empty key or an unknown key all
     * give 0. If more than one entry matches, the last match wins.
     */
    private int getComparisonKeyCount(String key) {
        int i = 0;
        if (keyCountlist != null && keyCountlist.size() > 0) {
            int position = 0;
            for (int j = 0; j < keyCountlist.size(); j++) {
                SpecialContent content = keyCountlist.get(j);
                if (!TextUtils.isEmpty(key) && TextUtils.equals(key, content.getColumn_name())) {
                    position = j;
                }
            }
            if (position != 0) {
                for (int k = position; k > 0; k--) {
                    i += keyCountlist.get(k - 1).getList_num();
                }
            }
        }
        return i;
    }

    /**
     * The empty body means the inherited left2Right action never runs for this screen.
     */
    @Override
    protected void left2Right() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listVideoPlayer != null)
            listVideoPlayer.onResume();
    }

    /**
     * In portrait the player is torn down. In landscape it is only paused, which keeps a
     * full-screen video ready to resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (listVideoPlayer != null)
                    listVideoPlayer.onDestroy();
            } else {
                if (listVideoPlayer != null)
                    listVideoPlayer.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same portrait and landscape split as onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (listVideoPlayer != null)
                    listVideoPlayer.onDestroy();
            } else {
                if (listVideoPlayer != null)
                    listVideoPlayer.onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (listVideoPlayer != null)
                listVideoPlayer.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matches the register call in onCreate.
        EventUtil.getInstance().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (listVideoPlayer != null && listVideoPlayer.getVideoPlayer() != null) {
            listVideoPlayer.onConfigurationChanged(newConfig);
        }
        // In landscape the list and action bar are hidden and video_container is left as it is;
        // portrait shows both again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Util.setVisibility(xRefreshRecycleView, View.VISIBLE);
            Util.setVisibility(actionBar, View.VISIBLE);
        } else {
            Util.setVisibility(xRefreshRecycleView, View.GONE);
            Util.setVisibility(actionBar, View.GONE);
        }
    }
}
