package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;

/**
 * Stand-in for the XRefreshView library (com.andview.refreshview), which Maven Central does not
 * serve: the pull container of a list. Its content (the view added to it) pulled down from its top
 * moves down by half the finger's way with a header above it, and the header move listener is told
 * how far; released past the header's height with refresh enabled, it stays open and asks its
 * listener to refresh until stopRefresh(), else it goes back. Pulled up at its end, the content
 * moves only while load-more is enabled or allowed to move without it.
 */
public class XRefreshView extends FrameLayout {

    public interface XRefreshViewListener {
        void onRefresh();
    }

    private static final String PULL = "下拉刷新", RELEASE = "松开刷新", REFRESHING = "正在刷新…";
    private final TextView headerView;
    private final int headerHeight;
    private final int touchSlop;
    private View content;
    private boolean pullRefreshEnable = true, pullLoadEnable, moveFootWhenDisablePullLoadMore = true;
    private RecyclerHeaderMoveListener headerMoveListener;
    private XRefreshViewListener listener;
    private float downY;
    private int dragging; // 1 pulling the header down, -1 pulling the foot up
    private boolean refreshing;
    private int offY;

    public XRefreshView(Context context) {
        super(context);
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.parseColor("#999999"));
        headerView.setText(PULL);
        headerView.setTranslationY(-headerHeight);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != headerView) {
            content = child;
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
        moveFootWhenDisablePullLoadMore = move;
    }

    public void setHeaderMoveListener(RecyclerHeaderMoveListener listener) {
        headerMoveListener = listener;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the refresh: the header goes back.
     */
    public void stopRefresh() {
        refreshing = false;
        if (offY != 0) {
            moveHeader(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                dragging = 1;
            } else if (dy < -touchSlop && !content.canScrollVertically(1) && (pullLoadEnable || moveFootWhenDisablePullLoadMore)) {
                dragging = -1;
            }
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == 0) {
            return super.onTouchEvent(ev);
        }
        int y = (int) ((ev.getY() - downY) / 2);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (dragging > 0) {
                moveHeader(Math.max(0, y));
            } else {
                content.setTranslationY(Math.min(0, y));
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (dragging > 0 && pullRefreshEnable && offY >= headerHeight) {
                refreshing = true;
                moveHeader(headerHeight);
                if (listener != null) {
                    listener.onRefresh();
                }
            } else if (dragging > 0) {
                moveHeader(0);
            }
            content.setTranslationY(offY);
            dragging = 0;
        }
        return true;
    }

    private void moveHeader(int y) {
        offY = y;
        content.setTranslationY(y);
        headerView.setTranslationY(y - headerHeight);
        headerView.setText(refreshing ? REFRESHING : pullRefreshEnable && y >= headerHeight ? RELEASE : PULL);
        if (headerMoveListener != null) {
            headerMoveListener.onHeaderMove((double) y / headerHeight, y, headerHeight);
            if (y == 0) {
                headerMoveListener.onStateFinish();
            }
        }
    }
}
