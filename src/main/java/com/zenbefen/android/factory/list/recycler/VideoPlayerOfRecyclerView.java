package com.zenbefen.android.factory.list.recycler;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.list.OnDestoryListener;
import com.zenbefen.android.factory.smartrefresh.listener.SmartRecycleMoveListener;
import com.zenbefen.android.factory.util.ui.SystemBarTintManager;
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
    /**
     * While filled, update() leaves the player's translation at 0.
     */
    private boolean filled;
    // the player's place in the container: across, down from the list's scrolling, and its pull
    private float left;
    private float scrollY;
    private int pullY;
    private SystemBarTintManager tintManager;
    private boolean quiet, hideBackBtn;
    private OnDestoryListener onDestoryListener;

    private final IListScrollListener scrollListener = new IListScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // When the list stops, this checks whether the played row is still on screen.
                checkRowShown();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A positive dy moves content up, so the player moves up with it. Example: scrollY
            // 300, dy 120 gives 180.
            scrollY -= dy;
            update();
            checkRowShown();
        }
    };

    private final RecyclerHeaderMoveListener headerMoveListener = new RecyclerHeaderMoveListener() {
        @Override
        public void onHeaderMove(double headerMovePercent, int offY, int headerViewHeight) {
            // The pull offset is set, not added, on top of the scroll offset. Finishing sets it
            // back to 0.
            pullY = offY;
            update();
        }

        @Override
        public void onStateFinish() {
            pullY = 0;
            update();
        }
    };

    private final SmartRecycleMoveListener smartRecycleMoveListener = new SmartRecycleMoveListener() {
        @Override
        public void onHeaderMove(int offY) {
            pullY = offY;
            update();
        }
    };

    /**
     * A new player of the tapped view's size.
     */
    public void initVideoView(Context context, Map<String, String> module_data, int width, int height) {
        // This size is restored by fill(false). One video at a time: onDestroy ends the current
        // one before the next.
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
        // This climbs to the list's direct child, the only view whose position the layout manager
        // knows.
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        playPosition = layoutManager.getPosition(row);
        int[] at = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(at);
        container.getLocationInWindow(base);
        // The player is sized like the view and placed by translation, not by layout params.
        container.addView(videoPlayer, new ViewGroup.LayoutParams(width, height));
        // Both locations are in window coordinates, so the difference is relative to the
        // container. Example: view y 500 and container y 200 give scrollY 300.
        left = at[0] - base[0];
        scrollY = at[1] - base[1];
        pullY = 0;
        update();
        // setPlayInfo must have given the bean first.
        videoPlayer.setVertical(bean.isVertical());
        // Quiet must be set before play, since the volume is applied when the video is prepared.
        videoPlayer.setQuiet(quiet);
        videoPlayer.setBackVisible(!hideBackBtn);
        videoPlayer.play(bean.getUrl());
    }

    private void update() {
        // Once filled, the player stays at the container's origin.
        if (videoPlayer != null && !filled) {
            videoPlayer.setTranslationX(left);
            videoPlayer.setTranslationY(scrollY + pullY);
        }
    }

    private void checkRowShown() {
        // This applies only with needDestroy. A partly shown row counts as shown.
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

    public SmartRecycleMoveListener getSmartRecycleMoveListener() {
        return smartRecycleMoveListener;
    }

    /**
     * The status bar of the fragment's screen, hidden while the video fills the screen.
     */
    public void setFragmentParent(SystemBarTintManager tintManager, RelativeLayout layout) {
        this.tintManager = tintManager;
    }

    /**
     * Plays without sound when quiet.
     */
    public void setShowQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    /**
     * Hides the player's back button, which otherwise leaves full screen or the screen.
     */
    public void setForceHideTipBackBtn(boolean hide) {
        hideBackBtn = hide;
        if (videoPlayer != null) {
            videoPlayer.setBackVisible(!hide);
        }
    }

    public void setOnDestoryListener(OnDestoryListener onDestoryListener) {
        this.onDestoryListener = onDestoryListener;
    }

    public boolean isPlaying() {
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    /**
     * A refresh replaces the rows, so the video over one of them ends; a load more keeps it.
     */
    public void setRefreshIsDestory(boolean refreshIsDestory) {
        // A false value does nothing, and the video stays over its row.
        if (refreshIsDestory) {
            onDestroy();
        }
    }

    /**
     * A vertical video fills the container in portrait.
     */
    public void updateVericalFull() {
        fill(true);
    }

    /**
     * The video back over its row.
     */
    public void updatePortraitVideo() {
        fill(false);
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
        fill(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Full: the player fills the container and the status bar hides; else it is back over its row.
     */
    private void fill(boolean full) {
        if (videoPlayer == null) {
            return;
        }
        filled = full;
        // The player must already be in the container, so that it has layout params.
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        params.width = filled ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        params.height = filled ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        videoPlayer.setLayoutParams(params);
        // The translation is cleared before update: a filled player stays at 0,0, and an unfilled
        // one returns over its row.
        videoPlayer.setTranslationX(0);
        videoPlayer.setTranslationY(0);
        update();
        if (tintManager != null) {
            // The status bar tint is off while full and back on otherwise.
            tintManager.setStatusBarTintEnabled(!full);
        }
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
        // Stop is handled as a pause, and the player is kept.
        onPause();
    }

    public void onDestroy() {
        if (videoPlayer != null) {
            // The listener is told before release, while the player can still be read.
            if (onDestoryListener != null) {
                onDestoryListener.destory();
            }
            videoPlayer.release();
            // The player is removed from the container, so the next video starts alone in it.
            container.removeView(videoPlayer);
            videoPlayer = null;
        }
        // These are reset even without a player, so the next video starts unfilled and unbound to
        // a row.
        playPosition = RecyclerView.NO_POSITION;
        filled = false;
    }
}
