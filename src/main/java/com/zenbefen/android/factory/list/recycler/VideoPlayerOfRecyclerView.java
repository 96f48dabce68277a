package com.zenbefen.android.factory.list.recycler;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.player.VideoPlayerView;

import java.util.Map;

/**
 * Plays a list row's video in a floating container laid over the list: the player covers the
 * tapped view, follows the list as it scrolls or is pulled, and is destroyed when its row has left
 * the screen; in landscape it fills the container. One instance is reused: onDestroy ends a video,
 * initVideoView prepares the next.
 */
public class VideoPlayerOfRecyclerView {

    /**
     * The list's scrolling, passed on by the screen.
     */
    public interface IListScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    private VideoPlayerView videoPlayer;
    private int width, height;
    private ViewGroup container;
    private LinearLayoutManager layoutManager;
    private ListVideoBean bean;
    private int playPosition = RecyclerView.NO_POSITION;
    private boolean needDestroy;
    private boolean landscape;
    // the player's place in the container: across, down from the list's scrolling, and its pull
    private float left;
    private float scrollY;
    private int pullY;

    private final IListScrollListener scrollListener = new IListScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkRowShown();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollY -= dy;
            update();
            checkRowShown();
        }
    };

    private final RecyclerHeaderMoveListener headerMoveListener = new RecyclerHeaderMoveListener() {
        @Override
        public void onHeaderMove(double headerMovePercent, int offY, int headerViewHeight) {
            pullY = offY;
            update();
        }

        @Override
        public void onStateFinish() {
            pullY = 0;
            update();
        }
    };

    /**
     * A new player of the tapped view's size.
     */
    public void initVideoView(Context context, Map<String, String> module_data, int width, int height) {
        this.width = width;
        this.height = height;
        videoPlayer = new VideoPlayerView(context);
    }

    public void setParams(ViewGroup container, LinearLayoutManager layoutManager) {
        this.container = container;
        this.layoutManager = layoutManager;
    }

    public void setPlayInfo(ListVideoBean bean, String sign) {
        this.bean = bean;
    }

    /**
     * Lays the player over the view (a view in a row of the list) and plays; isNeedDestroy: the
     * player is destroyed once the row has left the screen.
     */
    public void startMoveFloatContainer(View view, boolean isNeedDestroy) {
        needDestroy = isNeedDestroy;
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        playPosition = layoutManager.getPosition(row);
        int[] at = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(at);
        container.getLocationInWindow(base);
        container.addView(videoPlayer, new ViewGroup.LayoutParams(width, height));
        left = at[0] - base[0];
        scrollY = at[1] - base[1];
        pullY = 0;
        update();
        videoPlayer.play(bean.getUrl());
    }

    private void update() {
        if (videoPlayer != null && !landscape) {
            videoPlayer.setTranslationX(left);
            videoPlayer.setTranslationY(scrollY + pullY);
        }
    }

    private void checkRowShown() {
        if (videoPlayer != null && needDestroy && (playPosition < layoutManager.findFirstVisibleItemPosition()
                || playPosition > layoutManager.findLastVisibleItemPosition())) {
            onDestroy();
        }
    }

    public IListScrollListener getScrollListener() {
        return scrollListener;
    }

    public RecyclerHeaderMoveListener getHeaderMoveListener() {
        return headerMoveListener;
    }

    /**
     * The player of the current video, null when there is none.
     */
    public VideoPlayerView getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Landscape: the player fills the container; portrait: back over its row.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (videoPlayer == null) {
            return;
        }
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        params.width = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        params.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        videoPlayer.setLayoutParams(params);
        videoPlayer.setTranslationX(0);
        videoPlayer.setTranslationY(0);
        update();
    }

    public void onResume() {
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    public void onStop() {
        onPause();
    }

    public void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.release();
            container.removeView(videoPlayer);
            videoPlayer = null;
        }
        playPosition = RecyclerView.NO_POSITION;
        landscape = false;
    }
}
