/*
 * Shows a paged list of special-column content in a pull-to-refresh recycler view, and plays a
 * video over a list item when that item is tapped. onCreate inflates the layout, wires the adapter
 * and scroll forwarding, then calls onLoadMore as a refresh for the first page. While the list is
 * still empty, a cached response stored under the same request URL fills it before the network
 * reply replaces it. Each video tap builds or resets one VideoPlayerOfRecyclerView, which shares
 * the video container and layout manager, and the list then forwards its scroll and header-move
 * events to that player. Lifecycle and configuration callbacks are passed through to the player,
 * and landscape hides the list and action bar.
 */
package com.zenbefen.android.factory;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.adapter.ModSpecialStyle5DetailAdapter;
import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.list.recycler.VideoPlayerOfRecyclerView;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.SpecialListJsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ResourceUtils;

import java.util.ArrayList;

public class ModSpecialStyle5DetailListActivity extends BaseSimpleActivity implements RecyclerDataLoadListener {

    private View mContentView;
    private RecyclerViewLayout xRefreshRecycleView;
    private ModSpecialStyle5DetailAdapter adapter;
    private ViewGroup video_container;
    /**
     * Created on the first video tap and reused after that; it stays null until then, so the
     * scroll forwarding and every lifecycle method check it first.
     */
    private VideoPlayerOfRecyclerView listVideoPlayer;
    /**
     * Replaced with the player's listener on each tap; the list's scroll listener forwards events
     * only when both this and the player are set.
     */
    private VideoPlayerOfRecyclerView.IListScrollListener listScrollListener;
    private ListVideoBean listVideoBean;
    private RecyclerHeaderMoveListener headerMoveListener;

    private String title;
    /**
     * Read from the bundle in initActionBar and sent as special_column_id in every content
     * request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.special5_detail1, null);
        initView();
    }

    private void initView() {
        video_container = mContentView.findViewById(R.id.video_container);
        xRefreshRecycleView = mContentView.findViewById(R.id.recyclerview_layout);
        xRefreshRecycleView.setBackgroundColor(ConfigureUtils.getMultiColor(module_data, "attrs/listBackground", "#ffffff"));

        adapter = new ModSpecialStyle5DetailAdapter(mContext, sign, module_data);
        xRefreshRecycleView.setListLoadCall(this);
        xRefreshRecycleView.setAdapter(adapter);
        // Pull-load stays off until a response returns a page of at least 20 items.
        xRefreshRecycleView.setPullLoadEnable(false);
        adapter.setVideoPlayListener(imgListener);
        xRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());

        xRefreshRecycleView.getxRefreshRecycleView().setMoveFootWhenDisablePullLoadMore(false);
        setContentView(mContentView);
        initListener();
        // First load runs as a refresh, and because the adapter is still empty the cached response
        // is tried before the request.
        onLoadMore(xRefreshRecycleView, true);
    }

    private void initListener() {
        if (xRefreshRecycleView != null) {
            xRefreshRecycleView.getRecyclerview().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (listVideoPlayer != null && listScrollListener != null) {
                        listScrollListener.onScrollStateChanged(recyclerView, newState);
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

    @Override
    protected void initActionBar() {
        super.initActionBar();
        title = bundle.getString("title");
        id = bundle.getString("id");
        actionBar.setTitle(Util.isEmpty(title) ? "" : title);//设置栏目标题
    }

    @Override
    public void onLoadMore(RecyclerListener recyclerListener, final boolean isRefresh) {
        // A refresh always starts at offset 0; load-more uses the current item count, so with 20
        // rows shown the next request asks for offset=20.
        int offset = 0;
        if (!isRefresh) {
            offset = adapter.getAdapterItemCount();
        }
        // The full URL, offset included, is also the cache key, but only refresh responses are
        // saved, so only offset-0 entries are ever written.
        final String url = ConfigureUtils.getUrl(api_data, "special_column_content") + "&special_column_id=" + id + "&offset=" + offset;
        // The cache is read only into an empty list, so a pull-to-refresh over rows already shown
        // goes straight to the network.
        if (isRefresh && adapter.getAdapterItemCount() == 0) {
            DBListBean listBean = Util.find(fdb, DBListBean.class, url);
            if (listBean != null) {
                try {
                    ArrayList<SpecialContent> list = SpecialListJsonUtil.getSpecialContent(listBean.getData());
                    adapter.clearData();
                    adapter.appendData(list);
                    xRefreshRecycleView.showData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String json) {
                try {
                    // Invalid data empties the list on refresh, but on load-more it leaves the
                    // rows already shown.
                    if (ValidateHelper.isValidData(mActivity, json)) {
                        if (isRefresh) {
                            // Saved before parsing, so a refresh that returns an empty list still
                            // overwrites the cached entry.
                            Util.save(fdb, DBListBean.class, json, url);
                        }
                        ArrayList<SpecialContent> contentList = SpecialListJsonUtil.getSpecialContent(json);
                        if (contentList == null || contentList.size() == 0) {
                            // The no-more-data toast is shown only when loading more; an empty
                            // refresh just clears the list.
                            if (!isRefresh) {
                                CustomToast.showToast(mContext, Util.getString(R.string.no_more_data), 0);
                            }
                            if (isRefresh) {
                                adapter.clearData();
                            }
                            xRefreshRecycleView.setPullLoadEnable(false);
                        } else {
                            if (isRefresh) {
                                adapter.clearData();
                            }
                            adapter.appendData(contentList);
                            xRefreshRecycleView.setPullLoadEnable(true);
                        }
                        // This last call decides the final pull-load state and overrides the two
                        // calls above: 20 or more items enables it, while 7 items or an empty list
                        // disables it.
                        xRefreshRecycleView.setPullLoadEnable(contentList != null && contentList.size() >= 20);
                    } else {
                        if (isRefresh) {
                            adapter.clearData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so the loading state always ends after a
                    // successful response.
                    xRefreshRecycleView.showData(true);
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String json) {
                // The adapter is left as it is on a network error, so rows already shown,
                // including cached ones, stay visible.
                xRefreshRecycleView.showFailure();
            }
        });
    }

    /**
     * The adapter calls this with the tapped item view, whose tag must carry a ListVideoBean; a
     * null tag or an empty URL stops before any player work.
     */
    OnClickEffectiveListener imgListener = new OnClickEffectiveListener() {
        @Override
        public void onClickEffective(View view) {
            try {
                listVideoBean = (ListVideoBean) view.getTag();
                if (listVideoBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(listVideoBean.getUrl())) {
                    showToast(ResourceUtils.getString(R.string.no_video));
                    return;
                }
                if (listVideoPlayer == null) {
                    listVideoPlayer = new VideoPlayerOfRecyclerView(); //这个是播放器view包装类
                } else {
                    // An existing player is torn down and set up again, so only the one player
                    // object ever plays, now for the newly tapped item.
                    listVideoPlayer.onDestroy();
                }
                // The player is sized to the tapped view's measured width and height.
                listVideoPlayer.initVideoView(mContext, module_data, view.getMeasuredWidth(), view.getMeasuredHeight());
                listVideoPlayer.setParams(video_container, (LinearLayoutManager) xRefreshRecycleView.getRecyclerview().getLayoutManager());
                listScrollListener = listVideoPlayer.getScrollListener();
                headerMoveListener = listVideoPlayer.getHeaderMoveListener();
                // The refresh view's header-move listener is replaced on each tap with the one
                // from the player that was just set up.
                xRefreshRecycleView.getxRefreshRecycleView().setHeaderMoveListener(headerMoveListener);
                listVideoPlayer.setPlayInfo(listVideoBean, sign);
                listVideoPlayer.startMoveFloatContainer(view, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void left2Right() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listVideoPlayer != null) {
            listVideoPlayer.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // In portrait the player is destroyed when the screen pauses; in any other orientation
            // it is only paused.
            if (mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (null != listVideoPlayer) {
                    listVideoPlayer.onDestroy();
                }
            } else {
                if (null != listVideoPlayer) {
                    listVideoPlayer.onPause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Same orientation rule as onPause: portrait destroys the player, other orientations
            // only stop it.
            if (mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (null != listVideoPlayer) {
                    listVideoPlayer.onDestroy();
                }
            } else {
                if (null != listVideoPlayer) {
                    listVideoPlayer.onStop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (listVideoPlayer != null) {
                listVideoPlayer.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventUtil.getInstance().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only once a video player exists inside the wrapper.
        if (listVideoPlayer != null && listVideoPlayer.getVideoPlayer() != null) {
            listVideoPlayer.onConfigurationChanged(newConfig);
        }
        // Landscape hides the list and action bar and does not touch video_container; portrait
        // shows the list and action bar again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Util.setVisibility(xRefreshRecycleView, View.VISIBLE);
            Util.setVisibility(actionBar, View.VISIBLE);
        } else {
            Util.setVisibility(xRefreshRecycleView, View.GONE);
            Util.setVisibility(actionBar, View.GONE);
        }
    }
}
