/*
 * Shows a list of short videos in a pull-to-refresh recycler layout and loads pages from the
 * "shortVideoList" API. There are two ways to page: by since_id and item counts, or, when
 * data_mode is "2" or "3", by offsets the server returns, with a cached first page. getContentView
 * reads the arguments, builds the views and adapter, shows cached data, starts the first load and
 * hooks up scrolling, in that order. Tapping a video plays it in one floating player over the
 * list; this fragment forwards scroll, orientation and lifecycle calls to that player, which
 * reports watch time when it is destroyed. Item exposure and page start/end reports are sent as
 * the list and the fragment's visibility change.
 */
package com.zenbefen.android.factory;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.ModShortVideoStyle3Adapter;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.ShortVideo3Bean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.list.OnDestoryListener;
import com.zenbefen.android.factory.list.recycler.VideoPlayerOfRecyclerView;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.listeners.VideoOrientationPortraitFullListener;
import com.zenbefen.android.factory.modshortvideostyle3.R;
import com.zenbefen.android.factory.smartrefresh.listener.SmartRecycleMoveListener;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.ShortVideo3JsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.util.statistics.CloudEvent;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;
import com.zenbefen.android.factory.util.statistics.NewsReportDataUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerChildAttachedListener;
import com.zenbefen.android.factory.views.smartrefresh.SmartCCRecyclerViewLayout;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerDataLoadListener;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.statistics.HGLNewsReport;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ModShortVideoStyle3Fragment extends BaseSimpleFragment implements SmartRecyclerDataLoadListener {
    private SmartCCRecyclerViewLayout recyclerViewLayout;
    private ModShortVideoStyle3Adapter adapter;
    private String mxu_params;
    /**
     * Items parsed from the cached response stored under responseKey, filled in initDbData and
     * handed to the adapter.
     */
    private ArrayList youLiaoDbNewItems;
    /**
     * Server offset for refreshes on the offset-based path; starts at "0" and is replaced by
     * ShortVideo3JsonUtil.offset after each non-empty refresh response, so refresh and load-more
     * page independently.
     */
    private String refreshOffset = "0";
    /**
     * Server offset for load-more on the offset-based path; replaced only after a non-empty
     * load-more response.
     */
    private String loadMoreOffset = "0";
    private String channelTag, data_mode, column_id;
    private ViewGroup video_container;
    private VideoPlayerOfRecyclerView listVideoPlayer;
    /**
     * isNetEasyData is true when data_mode is "2" or "3"; it selects the offset-based loading path
     * and the cached first page in initDbData.
     */
    private boolean shortVideoList_isPlay, isNetEasyData;
    /**
     * Cache key for the offset-based path, built as sign + column_id + channelTag; it is set only
     * in initDbData when isNetEasyData is true, which is also the only case in which it is read.
     */
    private String responseKey;
    private boolean isFrist = true;
    /**
     * Taken from the current player after each tap, so scrolling the list moves the floating
     * player with its item; null until the first tap.
     */
    private VideoPlayerOfRecyclerView.IListScrollListener listScrollListener;
    private SmartRecycleMoveListener smartRecycleMoveListener;
    /**
     * Bean of the last tapped video, used to ignore a tap on the video that is already playing.
     */
    private ListVideoBean listVideoBean;
    private String containerSign;
    private String infoContainerSign;
    /**
     * A value of 1 means the fragment is hosted in a list container: the menu height then comes
     * from the previous page, and containerSign is used as the play sign.
     */
    private int isFromListContainer;
    private boolean moduleIsLevel2;
    private String statisticsTagName;
    /**
     * Bottom padding in dp, kept so portrait can restore it after landscape sets the padding to
     * zero.
     */
    private int menuHeight, menuHeightFormLastPage;
    /**
     * True between a page-start report and its page-end report, so each start is sent once and
     * matched by exactly one end.
     */
    private boolean mIsFragmentVisible = false;
    /**
     * Set once initData has run; setUserVisibleHint reads it to decide whether the first load
     * still has to be started.
     */
    private boolean dataIsInView;

    /**
     * Registers for events so onEventMainThread receives refresh and tab-change events; onDestroy
     * unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventUtil.getInstance().register(this);
    }

    /**
     * Order matters: initView reads isFromListContainer and the menu height from the arguments, it
     * also creates the adapter that initDbData and initData fill, and the cached page is shown
     * before the network load starts.
     */
    @Override
    protected View getContentView(LayoutInflater inflater) {
        getDataFromBundle();
        mContentView = inflater.inflate(R.layout.short_video3_home_list_layout, null);
        initView();
        initDbData();
        initData();
        setListener();
        return mContentView;

    }

    /**
     * Missing keys leave strings null and ints 0; with no bundle every field keeps its default, so
     * isNetEasyData is false and the normal loading path is used.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mxu_params = bundle.getString("mxu_params");
            containerSign = bundle.getString("sign_of_listcontainer");
            infoContainerSign = bundle.getString("sign_of_listInfomation");
            isFromListContainer = bundle.getInt("isFromListContainer");
            channelTag = bundle.getString("channelTag");
            data_mode = bundle.getString("data_mode");
            isNetEasyData = TextUtils.equals(data_mode, "2") || TextUtils.equals(data_mode, "3");
            column_id = bundle.getString("column_id");
            menuHeightFormLastPage = bundle.getInt(Constants.MENU_HEIGHT);
            statisticsTagName = bundle.getString("Statitics_Column_Action");
        }
    }

    private void initView() {
        recyclerViewLayout = mContentView.findViewById(R.id.recycler_view_layout);
        video_container = mContentView.findViewById(R.id.video_container);
        recyclerViewLayout.setSmartRecycleDataLoadListener(this);
        recyclerViewLayout.setBackgroundColor(ConfigureUtils.getMultiColor(module_data, "attrs/listBackground", "#f6f6f6"));
        // A missing attribute falls back to "0", so the flag passed to the adapter is false unless
        // the module turns it on.
        shortVideoList_isPlay = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/shortVideoList_isPlay", "0"), false);
        // Read from the module data for sign; when false, the player's tip back button is forced
        // hidden in portrait.
        moduleIsLevel2 = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(ConfigureUtils.getModuleData(sign), "attrs/moduleIsLevel2", "0"));
        adapter = new ModShortVideoStyle3Adapter(mContext, sign, api_data, shortVideoList_isPlay, getClass().getName());
        adapter.setVideoPlayListener(imgListener);

        recyclerViewLayout.setAdapter(adapter);
        recyclerViewLayout.setPullLoadEnable(true);
        menuHeight = 0;
        // In a "more" module or a list container the height passed by the previous page is used;
        // otherwise menuActualHeight from the global config, falling back to menuHeight and then
        // 0. For example, with no menuActualHeight and menuHeight 50, the bottom padding is 50 dp.
        if (ConfigureUtils.isMoreModule(sign) || isFromListContainer == 1) {
            menuHeight = menuHeightFormLastPage;
        } else {
            menuHeight = ConfigureUtils.getMultiNum(ConfigureUtils.config_map, "attrs/menuActualHeight", ConfigureUtils.getMultiNum(ConfigureUtils.config_map, "attrs/menuHeight", 0));
        }
        mContentView.setPadding(0, 0, 0, SizeUtils.dp2px(menuHeight));

        // Exposure tracking: attaching stamps the time, detaching reports the item once if it
        // stayed on screen at least 500 ms, and only items with a channelTag count. For example,
        // attached at 1000 and detached at 1400 gives 400 ms, so nothing is sent and a later
        // attach starts a new timing.
        recyclerViewLayout.getRecyclerView().setChildAttachedListener(new RecyclerChildAttachedListener() {

            @Override
            public void onChildAttachedToWindow(int position) {
                if (position >= 0 && position < adapter.getAdapterItemCount()) {
                    // Adapter positions are shifted by getStart() relative to the data list, so
                    // the start offset is subtracted before looking up the bean.
                    ShortVideo3Bean shortVideo3Bean = adapter.getItemBean(position - adapter.getStart());
                    if (shortVideo3Bean != null && !TextUtils.isEmpty(shortVideo3Bean.getChannelTag())) {
                        shortVideo3Bean.setExplosureTime(System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onChildDetachedFromWindow(int position) {
                if (position >= 0 && position < adapter.getAdapterItemCount()) {
                    ShortVideo3Bean shortVideo3Bean = adapter.getItemBean(position - adapter.getStart());
                    if (shortVideo3Bean != null && !TextUtils.isEmpty(shortVideo3Bean.getChannelTag())) {
                        long duration = System.currentTimeMillis() - shortVideo3Bean.getExplosureTime();
                        // isExplosured makes the report one-shot per bean, and calExplosure uses
                        // the same flag.
                        if (!shortVideo3Bean.isExplosured() && duration >= 500L) {
                            HogeNewsFeedUtil.trackNewsExposure(shortVideo3Bean.getId(), shortVideo3Bean.getChannelTag(), shortVideo3Bean.getInfoType());
                            shortVideo3Bean.setExplosured(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * For the offset-based path, replaces the adapter contents with the last response saved under
     * responseKey before any request, then resets the shared ShortVideo3JsonUtil.offset to "0".
     * Without a cache entry nothing changes and the list waits for the network.
     */
    private void initDbData() {
        if (isNetEasyData) {
            responseKey = sign + column_id + channelTag;
            DBListBean dbListBean = Util.find(fdb, DBListBean.class, responseKey);
            if (dbListBean != null) {
                youLiaoDbNewItems = ShortVideo3JsonUtil.getShortVideoList(dbListBean.getData());
                ShortVideo3JsonUtil.offset = "0";
                adapter.clearData();
                adapter.appendData(youLiaoDbNewItems);
                recyclerViewLayout.showSuccess();
            }
        }

    }

    /**
     * Scroll events reach the player only after a tap has created it and set listScrollListener;
     * before that they are dropped.
     */
    private void setListener() {
        recyclerViewLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (listVideoPlayer != null && listScrollListener != null) {
                    listScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listVideoPlayer != null && listScrollListener != null) {
                    listScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * Portrait restores the list, the bottom padding and, outside "more" modules and list
     * containers, the action bar. Landscape hides the list, the action bar and the padding. Events
     * to infoContainerSign and the main tab carry 1 for portrait and 2 for landscape; the main tab
     * is not told when infoContainerSign is a "more" module.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player handles the change first, and only when it holds a video player.
        if (listVideoPlayer != null && listVideoPlayer.getVideoPlayer() != null) {
            listVideoPlayer.onConfigurationChanged(newConfig);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Util.setVisibility(recyclerViewLayout, View.VISIBLE);
            mContentView.setPadding(0, 0, 0, SizeUtils.dp2px(menuHeight));
            if (!TextUtils.isEmpty(infoContainerSign)) {
                EventUtil.getInstance().post(infoContainerSign, "video_play_action", 1);
                if (!ConfigureUtils.isMoreModule(infoContainerSign)) {
                    EventUtil.getInstance().post("hide_main_tab_sign", "hide_main_tab_action", 1);
                }
            }
            if (listVideoPlayer != null && !moduleIsLevel2) {
                listVideoPlayer.setForceHideTipBackBtn(true);
            }
            if (!ConfigureUtils.isMoreModule(sign) && isFromListContainer != 1) {
                actionBar.setHide_actionBar(false);
                actionBar.setVisibility(View.VISIBLE);
            }
        } else {
            Util.setVisibility(recyclerViewLayout, View.GONE);
            mContentView.setPadding(0, 0, 0, 0);
            if (!TextUtils.isEmpty(infoContainerSign)) {
                EventUtil.getInstance().post(infoContainerSign, "video_play_action", 2);
                if (!ConfigureUtils.isMoreModule(infoContainerSign)) {
                    EventUtil.getInstance().post("hide_main_tab_sign", "hide_main_tab_action", 2);
                }
            }
            actionBar.setHide_actionBar(true);
            actionBar.setVisibility(View.GONE);
            if (listVideoPlayer != null && !moduleIsLevel2) {
                listVideoPlayer.setForceHideTipBackBtn(false);
            }
        }
    }

    /**
     * Set on the adapter as its play listener; the clicked view's tag is expected to hold the
     * ListVideoBean to play, and any exception is caught and logged, ending the click.
     */
    OnClickEffectiveListener imgListener = new OnClickEffectiveListener() {

        @Override
        public void onClickEffective(View v) {
            try {
                // A second tap on the same id while it is playing is ignored, so playback is not
                // restarted.
                if (listVideoBean != null && v.getTag() != null && v.getTag() instanceof ListVideoBean && TextUtils.equals(listVideoBean.getId(), ((ListVideoBean) v.getTag()).getId()) && listVideoPlayer != null && listVideoPlayer.isPlaying()) {
                    LogUtil.d("列表播放同一个视频");
                    return;
                } else {
                    // Any other tap replaces listVideoBean; a tag that is not a ListVideoBean
                    // makes this cast throw, and the catch below ends the click.
                    listVideoBean = (ListVideoBean) v.getTag();
                }
                if (listVideoBean == null) {
                    return;
                }
                String url = listVideoBean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    showToast(ResourceUtils.getString(R.string.no_video));
                    return;
                }
                boolean isNeedDestroy = true;
                // A single player object is reused across taps: it is created on the first tap and
                // otherwise destroyed, then set up again with the tapped view's measured size.
                if (listVideoPlayer == null) {
                    listVideoPlayer = new VideoPlayerOfRecyclerView();
                } else {
                    listVideoPlayer.onDestroy();
                }
                Variable.InterceptSystemBackSign = sign;
                listVideoPlayer.initVideoView(mContext, module_data, v.getMeasuredWidth(), v.getMeasuredHeight());
                listVideoPlayer.setParams(video_container, (LinearLayoutManager) recyclerViewLayout.getRecyclerView().getLayoutManager());
                listVideoPlayer.setFragmentParent(tintManager, rootLayout);
                listVideoPlayer.setShowQuiet(false);
                if (!moduleIsLevel2) {
                    listVideoPlayer.setForceHideTipBackBtn(true);
                }
                // The scroll and move listeners are fetched after initVideoView and wired in, so
                // the setListener callbacks and the refresh layout drive this player's current
                // setup.
                listScrollListener = listVideoPlayer.getScrollListener();
                smartRecycleMoveListener = listVideoPlayer.getSmartRecycleMoveListener();
                recyclerViewLayout.setSmartRecycleMoveListener(smartRecycleMoveListener);
                // Play info carries containerSign when the fragment is in a list container and
                // that sign is non-empty, otherwise this module's sign.
                if (!Util.isEmpty(containerSign) && isFromListContainer == 1) {
                    listVideoPlayer.setPlayInfo(listVideoBean, containerSign);
                } else {
                    listVideoPlayer.setPlayInfo(listVideoBean, sign);
                }
                listVideoPlayer.startMoveFloatContainer(v, isNeedDestroy);
                listVideoPlayer.getVideoPlayer().setVideoVerticalFullListener(verticalFullListener);
                // playing pins the bean for this play, so the destroy listener reports this video
                // even after a later tap has replaced listVideoBean.
                final ListVideoBean playing = listVideoBean;
                listVideoPlayer.setOnDestoryListener(new OnDestoryListener() {

                    @Override
                    public void destory() {
                        // A playing-duration statistic is sent when the player is destroyed, for the
                        // video it was set for, at a position that is still in the list.
                        // getCloudStatisticsShareBean() reads the player position, which needs the
                        // video player to still exist.
                        if (adapter != null && playing.getPosition() < adapter.getAdapterItemCount()) {
                            // playing.getPosition() is used directly as an index into
                            // adapter.getItems(); the check above limits it from above only.
                            ShortVideo3Bean bean = adapter.getItems().get(playing.getPosition());
                            CloudStatisticsUtil.sendDuraContent(mContext, getCloudStatisticsShareBean(bean), String.valueOf(CloudEvent.duration));
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set on the video player after each tap: entering vertical full screen hides the list, and
     * leaving it restores the portrait video and shows the list again.
     */
    protected VideoOrientationPortraitFullListener verticalFullListener = new VideoOrientationPortraitFullListener() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void verticalFull(boolean isFullScreen) {
            if (isFullScreen) {
                if (listVideoPlayer != null) {
                    listVideoPlayer.updateVericalFull();
                }
                Util.setVisibility(recyclerViewLayout, View.GONE);
            } else {
                if (listVideoPlayer != null) {

                    listVideoPlayer.updatePortraitVideo();
                }
                Util.setVisibility(recyclerViewLayout, View.VISIBLE);
            }
        }
    };

    /**
     * Copies the item's identity fields and sets data_num to whole seconds played; for example,
     * 83500 ms gives "83". It reads listVideoPlayer's video player, so it needs a player that
     * still exists.
     */
    private CloudStatisticsShareBean getCloudStatisticsShareBean(ShortVideo3Bean bean) {
        CloudStatisticsShareBean cloudStatisticsShareBean = new CloudStatisticsShareBean();
        cloudStatisticsShareBean.setId(bean.getId());
        cloudStatisticsShareBean.setSite_id(bean.getSite_id());
        cloudStatisticsShareBean.setContent_id(bean.getContent_id());
        cloudStatisticsShareBean.setContent_fromid(bean.getContent_fromid());
        cloudStatisticsShareBean.setTitle(bean.getTitle());
        cloudStatisticsShareBean.setColumn_id(bean.getColumn_id());
        cloudStatisticsShareBean.setColumn_name(bean.getColumn_name());
        cloudStatisticsShareBean.setBundle_id(bean.getBundle_id());
        cloudStatisticsShareBean.setData_num(String.valueOf((listVideoPlayer.getVideoPlayer().getCurrentPosition() / 1000L)));
        cloudStatisticsShareBean.setContent_type(String.valueOf(CloudContentType.content));
        return cloudStatisticsShareBean;
    }


    /**
     * dataIsInView is set before the check, so when mxu_params is exactly "mxu_outlink" no request
     * is made and setUserVisibleHint will not start one later either.
     */
    private void initData() {
        dataIsInView = true;
        if (TextUtils.equals("mxu_outlink", mxu_params)) {
            return;
        }
        onLoadMore(recyclerViewLayout, true);
    }


    /**
     * Called by the layout for pull-to-refresh (isRefresh true) and for the next page, and by
     * initData for the first load; the loading path is chosen by isNetEasyData.
     */
    @Override
    public void onLoadMore(SmartRecyclerListener recyclerListener, boolean isRefresh) {
        if (isNetEasyData) {
            loadDataFromNetForYouLiao(isRefresh);
        } else {
            loadDataFromNetForNormal(isRefresh);
        }

    }

    private void loadDataFromNetForNormal(boolean isRefresh) {
        // Tells an existing player whether this load is a refresh before the list contents change.
        if (listVideoPlayer != null) {
            if (isRefresh) {
                listVideoPlayer.setRefreshIsDestory(true);
            } else {
                listVideoPlayer.setRefreshIsDestory(false);
            }
        }
        Map<String, String> param = new HashMap<>();
        String group;

        // since_id is the id of the first item shown, so a refresh with items shown asks for items
        // newer than that one.
        if (isRefresh) {
            if (adapter != null && adapter.getAdapterItemCount() > 0) {
                ShortVideo3Bean bean = adapter.getItems().get(0);
                if (!Util.isEmpty(bean.getId())) {
                    param.put("since_id", bean.getId());
                }
            }
        }
        // The load-more offset is the count of items already shown; for example, 20 items gives
        // offset=20.
        if (!isRefresh) {
            param.put("offset", adapter.getAdapterItemCount() + "");
        }
        // group is "2" for a refresh into an empty list, "1" for a refresh with items shown, and
        // "0" for load-more.
        group = isRefresh ? adapter.getAdapterItemCount() > 0 ? "1" : "2" : "0";
        param.put("group", group);
        if (!TextUtils.isEmpty(column_id)) {
            param.put("column_id", column_id);
        }
        String url = ConfigureUtils.getUrl(api_data, "shortVideoList", param);
        // mxu_params is appended as extra query text, with "&" added when missing; for example,
        // "a=1" becomes url + "&a=1".
        if (!Util.isEmpty(mxu_params)) {
            if (mxu_params.startsWith("&")) {
                url = url + mxu_params;
            } else {
                url = url + "&" + mxu_params;
            }
        }
        // On refresh, the cached response for this exact URL is shown first, on top of the items
        // already shown, so the list is not empty while the request is in flight. Because since_id
        // is part of the URL, the cache hit only works when the same newest id was used before.
        if (isRefresh) {
            try {
                DBListBean dbBean = Util.find(fdb, DBListBean.class, url);
                if (dbBean != null) {
                    ArrayList<ShortVideo3Bean> shortVideoBeans = ShortVideo3JsonUtil.getShortVideoList(dbBean.getData());
                    if (shortVideoBeans != null && shortVideoBeans.size() > 0) {
                        shortVideoBeans = getRefreshParseList(shortVideoBeans);
                        adapter.clearData();
                        adapter.appendData(shortVideoBeans);
                    }
                    recyclerViewLayout.showSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Effectively final copy for the callback, so the response is saved under the same key the
        // cache lookup above used.
        String finalUrl = url;
        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {

                    if (isRefresh) {
                        // Only refresh responses are cached.
                        Util.save(fdb, DBListBean.class, response, finalUrl);
                    }
                    ArrayList<ShortVideo3Bean> shortVideoBeans = ShortVideo3JsonUtil.getShortVideoList(response);
                    if (shortVideoBeans != null && shortVideoBeans.size() > 0) {
                        if (isRefresh) {
                            // The newer items go on top of the ones already shown, without repeats.
                            shortVideoBeans = getRefreshParseList(shortVideoBeans);
                            adapter.clearData();
                        }
                        adapter.appendData(shortVideoBeans);
                    } else {
                        if (isRefresh) {
                            // No newer items: the list stays as it is.
                            recyclerViewLayout.showData(false);
                            return;
                        }
                    }
                    // The response's "message" value is shown as the refresh count text.
                    if (isRefresh) {
                        String refreshNum = getRefreshNum(response);
                        recyclerViewLayout.showRefreshNum(refreshNum);
                    }
                    recyclerViewLayout.showData(false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // The failure view appears only when nothing is shown; otherwise the current items
                // stay and only the refresh indicator stops. A toast is added when there is no
                // connection.
                if (adapter.getAdapterItemCount() == 0) {
                    recyclerViewLayout.showFailure();
                }
                recyclerViewLayout.stopRefresh();
                if (!Util.isConnected()) {
                    CustomToast.showToast(mContext, ResourceUtils.getString(R.string.error_connection), 100);
                }
            }
        });
    }

    /**
     * Pages by offsets the server returns rather than by item counts, and sends channelTag, the
     * device id, data_mode (defaulting to "3") and platform "1". Every non-empty response, refresh
     * or load-more, is saved under responseKey, so the cached page is whichever arrived last.
     */
    private void loadDataFromNetForYouLiao(final boolean isRefresh) {
        Map<String, String> pMap = new HashMap<>();
        if (isRefresh) {
            pMap.put("offset", refreshOffset);
        } else {
            pMap.put("offset", loadMoreOffset);
        }
        if (!Util.isEmpty(channelTag)) {
            pMap.put("channelTag", channelTag);
        }
        if (!Util.isEmpty(HogeNewsFeedUtil.getUniqueIDImp(mContext))) {
            pMap.put("deviceId", HogeNewsFeedUtil.getUniqueIDImp(mContext));
        }
        if (!Util.isEmpty(data_mode)) {
            pMap.put("data_mode", data_mode);
        } else {
            pMap.put("data_mode", "3");
        }
        pMap.put("platform", "1");
        String group = isRefresh ? adapter.getAdapterItemCount() > 0 ? "1" : "2" : "0";
        pMap.put("group", group);
        String url = ConfigureUtils.getUrl(api_data, "shortVideoList", pMap);
        String ipBackUrl = url;
        if (!Util.isEmpty(mxu_params)) {
            // As on the normal path, "&" is added when mxu_params does not start with it.
            ipBackUrl = url + (mxu_params.startsWith("&") ? "" : "&") + mxu_params;
        }
        mDataRequestUtil.request(ipBackUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    ArrayList<ShortVideo3Bean> shortVideoBeans = ShortVideo3JsonUtil.getShortVideoList(response);
                    if (shortVideoBeans != null && shortVideoBeans.size() > 0) {
                        Util.save(fdb, DBListBean.class, response, responseKey);
                        if (isRefresh) {
                            // The offset is read from the shared ShortVideo3JsonUtil right after
                            // getShortVideoList has parsed this response; an empty response leaves
                            // both offsets unchanged.
                            refreshOffset = ShortVideo3JsonUtil.offset;
                            ArrayList<ShortVideo3Bean> arrayList = getRefreshParseList(shortVideoBeans);
                            adapter.clearData();
                            adapter.appendData(arrayList);
                        } else {
                            loadMoreOffset = ShortVideo3JsonUtil.offset;
                            ArrayList<ShortVideo3Bean> arrayList = getLoadMoreParseList(shortVideoBeans);
                            adapter.appendData(arrayList);
                        }
                    }
                    // Unlike the normal path, an empty refresh here still shows the refresh count
                    // and finishes with showData.
                    if (isRefresh) {
                        String refreshNum = getRefreshNum(response);
                        recyclerViewLayout.showRefreshNum(refreshNum);
                    }
                    recyclerViewLayout.showData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                if (adapter.getAdapterItemCount() == 0) {
                    recyclerViewLayout.showFailure();
                }
                recyclerViewLayout.stopRefresh();
                if (!Util.isConnected()) {
                    CustomToast.showToast(mContext, ResourceUtils.getString(R.string.error_connection), 100);
                }
            }
        });

    }

    /**
     * Puts the new items first and the currently shown items after, removing from the list
     * returned by adapter.getItems() any item whose id matches a new one. For example, shown
     * [A,B,C] and new [D,B] give [D,B,A,C]. When nothing is shown, the new items are returned as
     * they are.
     */
    private ArrayList<ShortVideo3Bean> getRefreshParseList(ArrayList<ShortVideo3Bean> arrayList) {
        ArrayList<ShortVideo3Bean> list = new ArrayList<>();
        try {
            if (arrayList != null && arrayList.size() > 0 && adapter != null && adapter.getAdapterItemCount() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ShortVideo3Bean newsBean = arrayList.get(i);
                    Iterator<ShortVideo3Bean> iterator = adapter.getItems().iterator();
                    while (iterator.hasNext()) {
                        ShortVideo3Bean bean = iterator.next();
                        if (TextUtils.equals(newsBean.getId(), bean.getId())) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        list.addAll(arrayList);
        list.addAll(adapter.getItems());
        return list;
    }

    /**
     * Removes from the incoming list each item whose id matches one already shown, and returns
     * that same list; for example, shown [A,B] and new [B,C] give [C]. Repeated ids inside the new
     * list that are not shown yet are all kept.
     */
    private ArrayList<ShortVideo3Bean> getLoadMoreParseList(ArrayList<ShortVideo3Bean> arrayList) {
        try {
            ArrayList<ShortVideo3Bean> list = new ArrayList<>();
            list.addAll(arrayList);
            if (list != null && list.size() > 0 && adapter != null && adapter.getAdapterItemCount() > 0) {
                for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
                    ShortVideo3Bean bean_ = adapter.getItems().get(i);
                    Iterator<ShortVideo3Bean> iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        ShortVideo3Bean bean = iterator.next();
                        if (TextUtils.equals(bean.getId(), bean_.getId())) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Returns the response's "message" value; if parsing throws, the empty string is returned.
     */
    private String getRefreshNum(String response) {
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            message = JsonUtil.parseJsonBykey(jsonObject, "message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }


    /**
     * Becoming visible with an empty adapter and no load yet starts initData. Becoming invisible
     * ends the page report, reports exposure for items still on screen and destroys the player, so
     * playback stops when the tab is left.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !dataIsInView) {
            if (adapter != null && adapter.getAdapterItemCount() == 0) {
                initData();
            }
        }
        if (!isVisibleToUser) {
            determineFragmentInvisible();
            calExplosure();
            if (listVideoPlayer != null) {
                listVideoPlayer.onDestroy();
            }
        } else {
            determineFragmentVisible();
        }
    }

    /**
     * Starts the page report when the other visibility conditions in determineFragmentVisible also
     * hold.
     */
    @Override
    public void onResume() {
        super.onResume();
        determineFragmentVisible();
    }

    /**
     * Ends the page report and reports exposure for on-screen items; the player is only paused
     * here, not destroyed.
     */
    @Override
    public void onPause() {
        super.onPause();
        determineFragmentInvisible();
        try {
            calExplosure();
            if (listVideoPlayer != null) {
                listVideoPlayer.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hidden and shown states map onto the same page start and end reports as the other visibility
     * callbacks.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            determineFragmentInvisible();
        } else {
            determineFragmentVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (listVideoPlayer != null) {
                listVideoPlayer.onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RefreshData events on "sign" act only while visible, by scrolling to the top and starting a
     * refresh. Tab-change events from infoContainerSign carry the selected tab's sign: another tab
     * destroys the player and ends the report, while this fragment's containerSign starts it.
     */
    @Override
    public void onEventMainThread(EventBean eventBean) {
        if (EventUtil.isEvent(eventBean, "sign", Constants.RefreshData) && getUserVisibleHint()) {
            recyclerViewLayout.getRecyclerView().smoothScrollToPosition(0);
            recyclerViewLayout.autoRefresh();
        } else if (!TextUtils.isEmpty(containerSign) && EventUtil.isEvent(eventBean, infoContainerSign, "info_tab_change_action")) {
            String position = (String) eventBean.object;
            if (!TextUtils.equals(containerSign, position)) {
                if (listVideoPlayer != null) {
                    listVideoPlayer.onDestroy();
                }
                determineFragmentInvisible();
            } else {
                determineFragmentVisible();
            }
        }
    }

    /**
     * Destroys the player and unregisters from events; an exception in either step is caught and
     * logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (listVideoPlayer != null) {
                listVideoPlayer.onDestroy();
            }
            EventUtil.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports exposure for items on screen now, with the same 500 ms and one-shot rules, since
     * these items get no detach when the page is left. Positions are shifted by getStart(); for
     * example, first 3, last 6 and start 1 check indices 2 to 5. Any exception is swallowed so the
     * lifecycle caller goes on.
     */
    public void calExplosure() {
        if (recyclerViewLayout == null) {
            return;
        }
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewLayout.getRecyclerView().getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition() - adapter.getStart();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition() - adapter.getStart();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                ShortVideo3Bean itemMixDataBean = adapter.getItemBean(i);
                if (itemMixDataBean != null && !TextUtils.isEmpty(itemMixDataBean.getChannelTag())) {
                    long duration = System.currentTimeMillis() - itemMixDataBean.getExplosureTime();
                    if (!itemMixDataBean.isExplosured() && duration >= 500L) {
                        HogeNewsFeedUtil.trackNewsExposure(itemMixDataBean.getId(), itemMixDataBean.getChannelTag(), itemMixDataBean.getInfoType());
                        itemMixDataBean.setExplosured(true);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends a page-start report only when the fragment is resumed, not hidden, visible to the
     * user, not already reported, has a statistics tag and its tab is selected; several callbacks
     * call this, and the flag keeps it to one report.
     */
    private void determineFragmentVisible() {
        if (isResumed()
                && !isHidden()
                && getUserVisibleHint()
                && !mIsFragmentVisible
                && !TextUtils.isEmpty(statisticsTagName)
                && ConfigureUtils.isSelectCurrentTab(containerSign, infoContainerSign)) {
            mIsFragmentVisible = true;
            HashMap<String, Object> params = new HashMap<>();
            params.put("data_tab_name", ConfigureUtils.getCurrentTabName(containerSign));
            params.put("data_column_name", statisticsTagName);
            HGLNewsReport.sendNewsReportWithDict(NewsReportDataUtil.getPageStartParams("新闻列表页", params));
        }
    }

    /**
     * Sends a page-end report only after a start, and clears the flag so the next visible call can
     * report again.
     */
    private void determineFragmentInvisible() {
        if (mIsFragmentVisible && !TextUtils.isEmpty(statisticsTagName)) {
            mIsFragmentVisible = false;
            HashMap<String, Object> params = new HashMap<>();
            params.put("data_column_name", statisticsTagName);
            params.put("data_tab_name", ConfigureUtils.getCurrentTabName(containerSign));
            HGLNewsReport.sendNewsReportWithDict(NewsReportDataUtil.getPageEndParams("新闻列表页", params));
        }
    }
}
