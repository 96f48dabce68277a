package com.zenbefen.android.factory.views.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.smartrefresh.listener.SmartRecycleMoveListener;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerDataLoadListener;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerListener;
import com.zenbefen.android.util.SizeUtils;

/**
 * The app's pull-to-refresh list: a vertical RecyclerView that, pulled down from its top by more
 * than its header, asks the load listener to refresh (it moves by half the finger's way, and the
 * move listener is told how far), and asks for the next page when scrolled to its end while
 * load-more is on, once until the data is shown. It shows the list, the empty tip when the list
 * has no rows, or the failure view, a tap on which loads again; after a refresh, its count message
 * shows over the list for a moment.
 */
public class SmartCCRecyclerViewLayout extends FrameLayout implements SmartRecyclerListener {
    /**
     * These are the header labels for the three states moveHeader shows: pulling, past the
     * threshold and refreshing.
     */
    private static final String PULL = "下拉刷新", RELEASE = "松开刷新", REFRESHING = "正在刷新…";
    private final SmartCCRecyclerView recyclerView;
    private final TextView headerView, emptyView, failureView, refreshNumView;
    private final int headerHeight, touchSlop;
    private SmartRecyclerDataLoadListener loadListener;
    private SmartRecycleMoveListener moveListener;
    private RecyclerView.Adapter adapter;
    private boolean pullLoadEnable, noMoreData, loading, refreshing, dragging;
    private float downY;
    private int offY;

    public SmartCCRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the pull needed to refresh, and where the header sits when open; 50dp is 150px
        // at density 3.
        headerHeight = SizeUtils.dp2px(50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is added before the list, so the list draws over it and the header shows only
        // in the gap a pull opens.
        headerView = addText(PULL, headerHeight);
        headerView.setVisibility(INVISIBLE);
        recyclerView = new SmartCCRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires only on a scroll toward the end (dy > 0) that reaches it. The loading flag
                // stops repeat calls from the scroll events that follow.
                if (dy > 0 && pullLoadEnable && !noMoreData && !loading && loadListener != null && !rv.canScrollVertically(1)) {
                    // Set before the call, since the loader may answer at once and clear it
                    // through showData.
                    loading = true;
                    loadListener.onLoadMore(SmartCCRecyclerViewLayout.this, false);
                }
            }
        });
        emptyView = addText(getResources().getString(R.string.list_empty_tip), LayoutParams.MATCH_PARENT);
        failureView = addText(getResources().getString(R.string.error_connection), LayoutParams.MATCH_PARENT);
        failureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onLoadMore(SmartCCRecyclerViewLayout.this, true);
                }
            }
        });
        // Added last, so the count message draws over the list and the state views.
        refreshNumView = addText("", SizeUtils.dp2px(32));
        refreshNumView.setTextColor(Color.WHITE);
        refreshNumView.setBackgroundColor(ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#E8442B"));
        emptyView.setVisibility(GONE);
        failureView.setVisibility(GONE);
        refreshNumView.setVisibility(GONE);
    }

    private TextView addText(String text, int height) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public void setSmartRecycleDataLoadListener(SmartRecyclerDataLoadListener listener) {
        loadListener = listener;
    }

    public void setSmartRecycleMoveListener(SmartRecycleMoveListener listener) {
        moveListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public SmartCCRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Opens the header and refreshes, as a pull does.
     */
    public void autoRefresh() {
        if (!refreshing && loadListener != null) {
            refreshing = true;
            // refreshing is set first so the header shows the refreshing label.
            moveHeader(headerHeight);
            loadListener.onLoadMore(this, true);
        }
    }

    /**
     * Shows the list, as while cached rows wait for the network; a refresh goes on.
     */
    public void showSuccess() {
        show(recyclerView);
    }

    /**
     * Ends the refresh or load and shows the list, or the empty tip when it has no rows;
     * noMoreData: there is no next page to load.
     */
    public void showData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        stopRefresh();
        // The count includes any header rows the adapter adds, so a header alone is not shown as
        // empty.
        show(adapter == null || adapter.getItemCount() == 0 ? emptyView : recyclerView);
    }

    public void showFailure() {
        stopRefresh();
        show(failureView);
    }

    public void stopRefresh() {
        loading = false;
        refreshing = false;
        // Skips the move, and the move listener's call, when the header is already closed.
        if (offY != 0) {
            moveHeader(0);
        }
    }

    /**
     * Shows a refresh's message (such as its count of new items) over the list for two seconds.
     */
    public void showRefreshNum(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        refreshNumView.setText(message);
        refreshNumView.setVisibility(VISIBLE);
        // A new message restarts the two seconds instead of being hidden by an earlier timer.
        refreshNumView.removeCallbacks(hideRefreshNum);
        refreshNumView.postDelayed(hideRefreshNum, 2000);
    }

    private final Runnable hideRefreshNum = new Runnable() {
        @Override
        public void run() {
            refreshNumView.setVisibility(GONE);
        }
    };

    private void show(View view) {
        // The count message is not touched here and keeps its own timer.
        recyclerView.setVisibility(view == recyclerView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        failureView.setVisibility(view == failureView ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, no drag starts and touches go to the list.
        if (refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            // A drag starts only on a downward move past the touch slop with the list at its top.
            // From then on, the events come to onTouchEvent.
            dragging = ev.getY() - downY > touchSlop && !recyclerView.canScrollVertically(-1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The header moves half the finger's way from the down point, slop included, and never
            // below 0: a 240px pull moves it 120px.
            moveHeader(Math.max(0, (int) ((ev.getY() - downY) / 2)));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // A cancel past the threshold refreshes just as a release does. Short of it, the
            // header jumps shut.
            if (offY >= headerHeight && loadListener != null) {
                refreshing = true;
                moveHeader(headerHeight);
                loadListener.onLoadMore(this, true);
            } else {
                moveHeader(0);
            }
        }
        return true;
    }

    private void moveHeader(int y) {
        offY = y;
        recyclerView.setTranslationY(y);
        headerView.setTranslationY(y - headerHeight);
        headerView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        // refreshing wins over the offset, so an open header keeps its label during a refresh.
        headerView.setText(refreshing ? REFRESHING : y >= headerHeight ? RELEASE : PULL);
        if (moveListener != null) {
            moveListener.onHeaderMove(y);
        }
    }
}
