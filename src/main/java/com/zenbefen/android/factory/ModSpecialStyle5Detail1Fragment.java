/*
 * Runs a special-topic detail screen: a header with a banner image, a brief and column shortcuts,
 * above a list of content items grouped by column under sticky column headers, plus a share action
 * in the action bar. getContentView builds the views and asks SpecialPresenter for the detail by
 * id. specialDetailSuccess fills the header and starts a refresh, whose result comes back through
 * specialContentSuccess or specialMoreContentSuceess. Both of those feed resetContentData, which
 * groups items by column name in specialMap and rebuilds the adapter data from that map. Column
 * shortcuts and bus events scroll the list with a two-stage smooth scroll coordinated by
 * mShouldScroll and mToPosition.
 */
package com.zenbefen.android.factory;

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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenbefen.android.factory.adapter.ModSpecialStyle5DetailAdapter;
import com.zenbefen.android.factory.adapter.Special5GridAdapter;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.SpecialBean;
import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.bean.SpecialFloatColumnBean;
import com.zenbefen.android.factory.bean.SpecialSlideBean;
import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.decoration.SpecialStickyDecoration;
import com.zenbefen.android.factory.listener.SpecialOnGroupClickListener;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.ui.views.NoScrollGridView;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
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
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Receives list load requests through onLoadMore and presenter results through the ISpecialView
 * callbacks.
 */
public class ModSpecialStyle5Detail1Fragment extends BaseSimpleFragment implements RecyclerDataLoadListener, ISpecialView {

    /**
     * Menu id given to actionBar.addMenu in initActionBar and matched again in onMenuClick.
     */
    private static final int SHARE_MENU = 1;
    private ModSpecialStyle5DetailAdapter adapter;
    private boolean specialGridStyle;//栏目是否采用宫格样式
    /**
     * Set right after smoothMoveToPosition starts a scroll toward a column; the idle-state
     * listener clears it and scrolls again to mToPosition.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    protected RecyclerViewLayout xRefreshRecycleView;

    private Bundle bundle;
    private String id;
    private String brief;
    private String title;
    private int button_color;//专题栏目标题背景色
    private float specialTopImageScale;//banner图（专题图）宽高比例

    private SpecialPresenter presenter;
    private SpecialSlideBean slideBean;

    /**
     * Column name mapped to that column's items, kept in insertion order so columns keep the order
     * they first arrived in. The key may be null, which LinkedHashMap accepts.
     */
    private Map<String, List<SpecialContent>> specialMap = Collections.synchronizedMap(new LinkedHashMap<String, List<SpecialContent>>());

    /**
     * Passed unchanged as the column limit on every getSpecialContent request.
     */
    private int limitColumnNum = 0;

    private ImageView special5_theme_iv;
    private RelativeLayout special5_theme_brief_rl;
    private TextView special5_theme_brief_tv;

    private Special5GridAdapter gridAdapter;
    private NoScrollGridView gridView;
    private FlexboxLayout flexView;
    /**
     * gridList and keyList grow across refreshes and load-mores, and keyList keeps each column
     * name from being added to gridList twice.
     */
    private List<SpecialFloatColumnBean> gridList = new ArrayList<>();
    private List<String> keyList = new ArrayList<>();
    /**
     * Becomes true once addColumn has built the shortcut grid or flex row, so later loads do not
     * rebuild it.
     */
    private boolean isSetGrid = false;
    private View themeView;
    /**
     * One summary record per non-empty column, rebuilt by getlist and read by
     * getComparisonKeyCount to find a column's offset.
     */
    private List<SpecialContent> keyCountlist = new ArrayList<>();

    /**
     * Order matters here: initView creates xRefreshRecycleView, which initHeaderView needs;
     * initParams reads the scale that initHeaderView uses and the id that the presenter request
     * needs. Registering with EventUtil is what lets onEventMainThread receive events, and
     * onDestroy removes the registration.
     */
    @Override
    protected View getContentView(LayoutInflater inflater) {
        initView();
        initParams();
        initHeaderView();
        initListener();
        SpecialListJsonUtil.setShowColumn(true);
        presenter = new SpecialPresenter(this, fdb, mDataRequestUtil, mContext, api_data);
        presenter.getSpecialDetail(id);

        EventUtil.getInstance().register(this);
        return xRefreshRecycleView;
    }

    /**
     * Uses the title if it is already known, else the generic detail string; specialDetailSuccess
     * later replaces it with the topic title.
     */
    @Override
    protected void initActionBar() {
        super.initActionBar();
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        } else {
            actionBar.setTitle(Util.getString(R.string.special_detail));
        }
        // The share icon is padded on every side except the left and sized 37 by 25 dip.
        ImageView imageView = new ImageView(mContext);
        imageView.setPadding(0, Util.toDip(10), Util.toDip(10), Util.toDip(10));
        ThemeUtil.setImageResource(mContext, imageView, R.drawable.specail5_share);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.toDip(37), Util.toDip(25));
        imageView.setLayoutParams(layoutParams);
        actionBar.addMenu(SHARE_MENU, imageView, false);
    }

    private void initParams() {
        // Module config values have defaults: a column limit of 0, a scale of "0.25", and a red
        // title background color.
        limitColumnNum = ConfigureUtils.getMultiNum(module_data, "attrs/specialColumnLimit", 0);
        // The banner height is the screen width times this ratio, so a width of 1080 with the
        // default 0.25 gives 270.
        specialTopImageScale = ConvertUtils.toFloat(ConfigureUtils.getMultiValue(module_data, "attrs/speicialTopImageScale", "0.25"));
        button_color = ConfigureUtils.getMultiColor(module_data, "attrs/button_backgroundcolor", "#ef4850");
        bundle = getArguments();
        if (null == bundle) {
            return;
        }
        // Without arguments, id stays null and the grid style flag stays false.
        id = getId(bundle.getString("mxu_params"));
        //是否采用宫格样式
        specialGridStyle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/specialGridStyle", "0"));
    }

    /**
     * Splits the argument string on "&" and returns the first segment containing "id=", with every
     * "id=" removed and the result trimmed; "a=1&id=42&b=2" gives "42". It returns null for an
     * empty string or when no segment matches.
     */
    private String getId(String str) {
        if (TextUtils.isEmpty(str)) return null;
        String[] array = str.split("&");
        if (array.length == 0) return null;
        String id = null;
        for (String arr : array) {
            if (arr.contains("id=")) {
                id = arr.replace("id=", "").trim();
                break;
            }
        }
        return id;
    }

    @Override
    public void onMenuClick(int menuId, View v) {
        super.onMenuClick(menuId, v);
        switch (menuId) {
            case SHARE_MENU:
                share();
                break;
        }
    }

    private void initView() {
        // The refresh layout is the fragment's whole content view, with the detail adapter
        // attached before the sticky decoration is added.
        xRefreshRecycleView = new RecyclerViewLayout(mContext);
        xRefreshRecycleView.setBackgroundColor(ConfigureUtils.getMultiColor(module_data, "attrs/listBackground", "#ffffff"));
        adapter = new ModSpecialStyle5DetailAdapter(mContext, sign, module_data);
        xRefreshRecycleView.setListLoadCall(this);
        xRefreshRecycleView.setAdapter(adapter);
        // Load-more stays off until resetContentData gets a page of 20 or more items.
        xRefreshRecycleView.setPullLoadEnable(false);
        xRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        setStickyHeader();
    }

    /**
     * The header is inflated without a parent, so the banner's size is set in code from the screen
     * width and the configured ratio.
     */
    private void initHeaderView() {
        themeView = LayoutInflater.from(mContext).inflate(R.layout.special5_detail_header, null);
        special5_theme_iv = themeView.findViewById(R.id.special5_theme_iv);
        special5_theme_brief_tv = themeView.findViewById(R.id.special2_theme_brief_tv);
        special5_theme_brief_rl = themeView.findViewById(R.id.special5_theme_brief_rl);

        TextView brief_tv = themeView.findViewById(R.id.special2_theme_brief_tag);
        brief_tv.setBackgroundColor(button_color);

        //banner图长宽比控制
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Variable.WIDTH, (int) (Variable.WIDTH * specialTopImageScale));
        special5_theme_iv.setLayoutParams(layoutParams);
        xRefreshRecycleView.setHeaderView(themeView);
    }

    /**
     * Sticky column headers are drawn by an item decoration on a vertical LinearLayoutManager
     * inside the refresh layout.
     */
    private void setStickyHeader() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        xRefreshRecycleView.setLayoutManager(linearLayoutManager);
        SpecialStickyDecoration decoration = SpecialStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        if (position - 1 >= 0 && adapter.getAdapterItemCount() > position - 1) {
                            SpecialContent specialContent = adapter.getItemData(position - 1);
                            if (specialContent != null) {
                                if (!TextUtils.isEmpty(specialContent.getSpecialContentColumn())) {
                                    return specialContent.getSpecialContentColumn();
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // Builds a new full-width header view each time, with the configured
                        // column background and the name that getGroupName gives for the same
                        // position.
                        View view = getLayoutInflater().inflate(R.layout.special5_detail_column_item, null, false);
                        RelativeLayout column_layout = view.findViewById(R.id.column_layout);
                        column_layout.getLayoutParams().width = Variable.WIDTH;
                        column_layout.setBackgroundColor(ConfigureUtils.getMultiColor(module_data, "attrs/specialColumnBg", "#F5F5F5"));
                        TextView title_tv = view.findViewById(R.id.title_tv);
                        title_tv.setText(getGroupName(position));
                        return view;
                    }
                })
                .setCacheEnable(true)
                .setHeaderCount(1)
                .setGroupHeight(Util.toDip(25))
                .setGroupBackground(button_color)
                .setOnClickListener(new SpecialOnGroupClickListener() {
                    @Override
                    public void onClick(int groupPosition, int position) {
                        if (groupPosition - 1 >= 0 && adapter.getAdapterItemCount() > groupPosition - 1) {
                            SpecialContent specialContent = adapter.getItemData(groupPosition - 1);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", specialContent.getTopic_column_id());
                            bundle.putString("title", specialContent.getSpecialContentColumn());
                            Go2Util.goTo(mContext, Go2Util.join(sign, "ModSpecialStyle5DetailList", null), null, null, bundle);
                        }
                    }
                })
                .build();
        xRefreshRecycleView.getRecyclerview().addItemDecoration(decoration);
    }

    /**
     * Sharing does nothing until detail data with at least one entry has arrived. The link is
     * chosen in this order: the share-prefix link, then the configured default link with id,
     * then the first entry's content URL with the out-link query appended, and finally the global
     * default URL.
     */
    private void share() {
        // The brief replaces this generic text when the brief is non-empty.
        String content = Util.getString(R.string.special_);
        if (null != slideBean && null != slideBean.getList() && slideBean.getList().size() > 0) {
            String url = ((SpecialBean) slideBean.getList().get(0)).getContent_url();
            String share_url = "";
            if (!TextUtils.isEmpty(ShareVariable.share_url_prefix)) {
                share_url = ShareUtils.getShareLink("special", id, null, null);
            }

            if (Util.isEmpty(share_url)) {
                if (TextUtils.isEmpty(Variable.SHARE_Default_Link)) {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("?")) {
                            // The URL already has a query, so the out-link parameters are joined
                            // with "&" rather than "?".
                            share_url = url + "&_hgOutLink=special/specialDetail&id=" + ((SpecialBean) slideBean.getList().get(0)).getId();
                        } else {
                            share_url = url + "?_hgOutLink=special/specialDetail&id=" + ((SpecialBean) slideBean.getList().get(0)).getId();
                        }
                    } else {
                        share_url = Variable.SHARE_URL_DEFAULT;
                    }
                } else {
                    // The default link is treated as a base that the special-topic page path and
                    // the id are appended to.
                    share_url = Variable.SHARE_Default_Link + "pages/special/index.html?id=" + id;
                }
            }

            if (!TextUtils.isEmpty(brief)) {
                content = brief;
            }

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("module", sign);
            bundle.putString("content_url", share_url);
            // The share image is the first entry's index picture.
            bundle.putString("pic_url", ((SpecialBean) slideBean.getList().get(0)).getIndexpic());
            Go2Util.goShareActivity(mContext, sign, bundle, null);
        }
    }

    /**
     * Only the idle state matters here: it finishes the second half of a scroll that
     * smoothMoveToPosition could not complete on the first try.
     */
    private void initListener() {
        if (xRefreshRecycleView != null) {
            xRefreshRecycleView.getRecyclerview().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //在这里进行第二次滚动
                    if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                        // Cleared before the second call, so the scroll this call starts does not
                        // set off another one when it goes idle.
                        mShouldScroll = false;
                        smoothMoveToPosition(mToPosition);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    @Override
    public void onLoadMore(RecyclerListener recyclerListener, boolean isPullDownToRefresh) {
        if (isPullDownToRefresh) { //刷新
            presenter.getSpecialContent(id, 0, 1, limitColumnNum);
        } else { //加载更多
            Set<String> keys = specialMap.keySet();
            if (keys == null) return;
            int start = 0;
            for (String key : keys) {
                List<SpecialContent> values = specialMap.get(key);
                start += values.size();
            }
            presenter.getSpecialContent(id, start, 2, limitColumnNum);
        }
    }

    @Override
    public void specialDetailSuccess(SpecialSlideBean slideBean) {
        if (null == slideBean) {
            return;
        }

        onLoadMore(xRefreshRecycleView, true);

        this.slideBean = slideBean;

        SpecialBean themeBean = null;
        try {
            themeBean = (SpecialBean) this.slideBean.getList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != themeBean) {
            Util.setVisibility(special5_theme_iv, View.VISIBLE);
            title = themeBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
            if (!TextUtils.isEmpty(themeBean.getImgUrl())) {
                ImageLoaderUtil.loadingImg(mContext, themeBean.getImgUrl(), special5_theme_iv, Variable.WIDTH, (int) (Variable.WIDTH * specialTopImageScale));
            }

            // Line breaks are removed from the brief before display, and this cleaned text is also
            // what share() uses.
            brief = themeBean.getBrief();
            if (!Util.isEmpty(brief) && brief.contains("\n")) {
                brief = brief.replace("\n", "");
            }
            if (!Util.isEmpty(brief)) {
                // A non-empty brief is shown after three spaces; an empty one hides the whole
                // brief row.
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
    public void specialContentSuccess(List<SpecialContent> specialContentList) {
        specialMap.clear();
        adapter.clearData();
        resetContentData(specialContentList);
    }

    @Override
    public void specialMoreContentSuceess(List<SpecialContent> specialContentList) {
        adapter.clearData();
        resetContentData(specialContentList);
    }

    @Override
    public void specialContentError() {
        xRefreshRecycleView.showData(true);
    }

    /**
     * Groups each item under its column name and creates a shortcut bean the first time a column
     * appears. A null column, or one literally named "null", still gets a map entry but no
     * shortcut.
     */
    private void resetContentData(List<SpecialContent> specialContents) {
        int length = specialContents.size();
        for (int k = 0; k < length; k++) {
            SpecialContent specialContent = specialContents.get(k);
            String contentColumn = specialContent.getSpecialContentColumn();
            String special_column_url = specialContent.getSpecial_column_url();
            String topic_column_id = specialContent.getTopic_column_id();
            if (specialMap.containsKey(contentColumn)) {
                specialMap.get(contentColumn).add(specialContent);
            } else {
                List<SpecialContent> list = new ArrayList<>();
                list.add(specialContent);
                specialMap.put(contentColumn, list);
                if (contentColumn != null && !TextUtils.equals(contentColumn, "null")) {
                    if (!keyList.contains(contentColumn)) {
                        SpecialFloatColumnBean bean = new SpecialFloatColumnBean();
                        bean.setKey(contentColumn);
                        bean.setSpecial_column_url(special_column_url);
                        bean.setTop_id(topic_column_id);
                        gridList.add(bean);
                        keyList.add(contentColumn);
                    }
                }
            }
        }
        // Appends all items column by column, because the caller has just cleared the adapter.
        adapter.appendData(getlist());
        addColumn(gridList);
        // A response of 20 or more items enables load-more; a smaller one turns it off.
        xRefreshRecycleView.setPullLoadEnable(length >= 20);
        adapter.notifyDataSetChanged();
        xRefreshRecycleView.showData(true);
    }

    @Override
    public void onEventMainThread(EventBean event) {
        super.onEventMainThread(event);
        if (EventUtil.isEvent(event, sign, "special_refsh")) {
            SpecialFloatColumnBean bean = (SpecialFloatColumnBean) event.object;
            if (!TextUtils.isEmpty(bean.getSpecial_column_url()))
                Go2Util.goTo(mContext, "", bean.getSpecial_column_url(), "", null);
            else {
                if (gridView != null) {
                    // The column's item offset plus adapter.getStart() gives the adapter position
                    // of the column's first item.
                    int movePosition = getComparisonKeyCount(bean.getKey()) + adapter.getStart();
                    smoothMoveToPosition(movePosition);
                    //标记一下
                    mShouldScroll = true;
                }
            }
        }
    }

    /**
     * Handles three cases against the visible range. A target above it scrolls straight to the
     * target. A visible target is scrolled by its child's top so it lands at the top; with items
     * 10 to 18 visible and target 14, child 4's top is used. A target below the range is first
     * brought onto the screen, and the idle callback then repeats the call, which now takes the
     * visible case.
     */
    private void smoothMoveToPosition(int position) {
        Log.i("special5", "当前位置" + position);
        mToPosition = position;
        // 第一个可见位置
        RecyclerView recyclerview = xRefreshRecycleView.getRecyclerview();
        int firstItem = recyclerview.getChildLayoutPosition(recyclerview.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerview.getChildLayoutPosition(recyclerview.getChildAt(recyclerview.getChildCount() - 1));

        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            recyclerview.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollBy来滚动到指定位置
            int movePosition = position - firstItem;
            // Guards against getChildAt returning null when the child count changed between
            // measuring and scrolling.
            if (movePosition >= 0 && movePosition < recyclerview.getChildCount()) {
                int top = recyclerview.getChildAt(movePosition).getTop();
                recyclerview.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将目标项滚动到屏幕最后一项
            // 再通过onScrollStateChanged再次调用smoothMoveToPosition，执行上一个判断中的方法
            recyclerview.smoothScrollToPosition(position);
            mToPosition = position;
            Log.i("special5", "滑动");
        }
    }

    /**
     * Builds the column shortcuts the first time a non-empty list arrives. specialGridStyle picks
     * a grid adapter or a row of flex chips, both placed inside the header view.
     */
    public void addColumn(List<SpecialFloatColumnBean> dataList) {
        if (isSetGrid) {
            return;
        }
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        isSetGrid = true;
        if (specialGridStyle) {
            //宫格样式
            gridView = themeView.findViewById(R.id.item_list_grid);
            Util.setVisibility(gridView, View.VISIBLE);
            gridAdapter = new Special5GridAdapter(mContext, sign);
            gridAdapter.setData(dataList);
            gridView.setAdapter(gridAdapter);
        } else {
            //非宫格样式
            flexView = themeView.findViewById(R.id.item_list_flex);
            Util.setVisibility(flexView, View.VISIBLE);
            setColumnData(flexView, dataList);
        }
    }

    /**
     * Rebuilds all chips from columnBeans. Each chip either opens its column URL or scrolls the list
     * to that column's first item.
     */
    private void setColumnData(FlexboxLayout flexboxLayout, List<SpecialFloatColumnBean> columnBeans) {
        try {
            if (flexboxLayout.getChildCount() > 0) {
                flexboxLayout.removeAllViews();
            }
            for (int i = 0; i < columnBeans.size(); i++) {
                final SpecialFloatColumnBean bean = columnBeans.get(i);
                TextView textview = Util.getNewTextView(mContext);
                textview.setText(bean.getKey());
                textview.setTextSize(11);
                textview.setTextColor(Color.parseColor("#666666"));
                ThemeUtil.setSolideBgWithoutPush(textview, Color.parseColor("#f7f7f7"), Util.toDip(16));
                // Copied into a final local so each chip's click handler highlights its own index.
                final int finalPosition = i;
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectPos(finalPosition);
                        if (!TextUtils.isEmpty(bean.getSpecial_column_url()))
                            Go2Util.goTo(mContext, "", bean.getSpecial_column_url(), "", null);
                        else {
                            if (flexView != null) {
                                // Same position math as the event handler: the column's item
                                // offset plus the adapter's start position.
                                int movePosition = getComparisonKeyCount(bean.getKey()) + adapter.getStart();
                                smoothMoveToPosition(movePosition);
                                //标记一下
                                mShouldScroll = true;
                            }
                        }
                    }
                });
                textview.setPadding(Util.toDip(15), Util.toDip(8), Util.toDip(15), Util.toDip(8));
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(Util.toDip(5), Util.toDip(5), Util.toDip(5), Util.toDip(5));
                flexboxLayout.addView(textview, lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置选中栏目样式
     */
    private void setSelectPos(int i) {
        //清除其他栏目选中状态
        for (int k = 0; k < flexView.getChildCount(); k++) {
            View view = flexView.getChildAt(k);
            if (view instanceof TextView) {
                if (k == i) {
                    //当前栏目变色
                    ((TextView) view).setTextColor(ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#E8442B"));
                } else {
                    ((TextView) view).setTextColor(ColorUtil.getColor("#535353"));
                }
            }
        }
    }

    /**
     * Flattens specialMap into one list in column order and rebuilds keyCountlist with a summary
     * record for each non-empty column. That record holds the column's name, ids and item count
     * (list_num), and it is not added to the returned list.
     */
    private List<SpecialContent> getlist() {
        List<SpecialContent> list = new ArrayList<>();
        keyCountlist.clear();
        for (Map.Entry<String, List<SpecialContent>> entry : specialMap.entrySet()) {
            String key = entry.getKey();
            List<SpecialContent> value = entry.getValue();

            if (value != null && value.size() > 0) {
                SpecialContent specialContent = new SpecialContent();
                specialContent.setColumn_name(key);
                specialContent.setCssid("special_header");
                specialContent.setColumnId(value.get(0).getColumnId());
                specialContent.setColumn_num(value.get(0).getColumn_num());
                specialContent.setTopic_column_id(value.get(0).getTopic_column_id());
                specialContent.setList_num(value.size());
                // Flags the final item of each column so the adapter can tell where a column's
                // block ends; an item that ended the column before a load more no longer does.
                for (SpecialContent content : value) {
                    content.setLastItem(false);
                }
                value.get(value.size() - 1).setLastItem(true);
                keyCountlist.add(specialContent);
            }
            list.addAll(entry.getValue());
        }
        return list;
    }

    /**
     * Returns how many content items come before the column named key, which is its offset within
     * the adapter data. For example, with columns of 3, 5 and 2 items, the third column gives 3 +
     * 5 = 8. A key that is empty, not found, or the first column gives 0. If several entries
     * match, the last one wins.
     */
    private int getComparisonKeyCount(String key) {
        int count = 0;
        if (keyCountlist != null && keyCountlist.size() > 0) {
            int num = 0;
            for (int i = 0; i < keyCountlist.size(); i++) {
                SpecialContent specialContent = keyCountlist.get(i);
                if (!TextUtils.isEmpty(key) && TextUtils.equals(key, specialContent.getColumn_name())) {
                    num = i;
                }
            }
            // An index of 0 means the key was the first column or was not found, and both cases
            // leave the count at 0.
            if (num != 0) {
                for (int j = num; j > 0; j--) {
                    count = count + keyCountlist.get(j - 1).getList_num();
                }
            }
        }
        return count;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.getInstance().unregister(this);
    }

}
