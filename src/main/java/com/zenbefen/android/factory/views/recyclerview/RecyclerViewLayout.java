package com.zenbefen.android.factory.views.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.util.SizeUtils;

/**
 * The app's list: a RecyclerView (vertical by default) in a pull container. A pull down asks the
 * load listener to refresh; reaching the end while load-more is enabled asks it for the next page,
 * once until the data is shown. It shows the data, the empty view (image and tip) when there is
 * nothing to show, or, when a load fails with no rows to show, the failure view, a tap on which
 * loads again.
 */
public class RecyclerViewLayout extends FrameLayout implements RecyclerListener {
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private ImageView emptyImg;
    private TextView emptyTip;
    private TextView failureView;
    private BaseSimpleRecycleAdapter adapter;
    private RecyclerDataLoadListener listLoadCall;
    /**
     * Mirrors the pull container's setting, because the scroll listener asks for the next page
     * itself.
     */
    private boolean pullLoadEnable;
    /**
     * Set when the next page is asked for and cleared only by stopRefresh, so showData(false)
     * keeps it set.
     */
    private boolean loading;

    public RecyclerViewLayout(Context context) {
        this(context, null);
    }

    public RecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // Vertical by default; setLayoutManager replaces it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        xRefreshView = new XRefreshView(context);
        xRefreshView.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(xRefreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                if (listLoadCall != null) {
                    // True marks a refresh from the start; the scroll listener passes false for
                    // the next page.
                    listLoadCall.onLoadMore(RecyclerViewLayout.this, true);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires only on a downward scroll that reaches the bottom. A list too short to
                // scroll never gets a dy above 0, so it never fires. loading blocks repeats until
                // stopRefresh.
                if (dy > 0 && pullLoadEnable && !loading && listLoadCall != null && !rv.canScrollVertically(1)) {
                    loading = true;
                    listLoadCall.onLoadMore(RecyclerViewLayout.this, false);
                }
            }
        });

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImg = new ImageView(context);
        emptyImg.setImageResource(R.drawable.list_empty);
        emptyView.addView(emptyImg);
        emptyTip = new TextView(context);
        emptyTip.setText(R.string.list_empty_tip);
        emptyTip.setTextColor(Color.parseColor("#999999"));
        emptyTip.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        emptyView.addView(emptyTip);
        // Hidden until showData finds no rows.
        emptyView.setVisibility(GONE);
        // Both the empty view and the failure view lie over the list; showData and showFailure
        // choose which one is visible.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        failureView = new TextView(context);
        failureView.setText(R.string.error_connection);
        failureView.setTextColor(Color.parseColor("#999999"));
        failureView.setGravity(Gravity.CENTER);
        failureView.setVisibility(GONE);
        failureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listLoadCall != null) {
                    // A tap retries as a refresh, the same as a pull down.
                    listLoadCall.onLoadMore(RecyclerViewLayout.this, true);
                }
            }
        });
        addView(failureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListLoadCall(RecyclerDataLoadListener listLoadCall) {
        this.listLoadCall = listLoadCall;
    }

    public void setAdapter(BaseSimpleRecycleAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * The view shown above the items, as wide as the list.
     */
    public void setHeaderView(View view) {
        // These RecyclerView params replace any the view had, so the header spans the list's
        // width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setAdapter must come first, because the adapter holds the header.
        adapter.setHeaderView(view);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        xRefreshView.setPullLoadEnable(enable);
    }

    public void setPullRefreshEnable(boolean enable) {
        xRefreshView.setPullRefreshEnable(enable);
    }

    public RecyclerView getRecyclerview() {
        return recyclerView;
    }

    public XRefreshView getxRefreshRecycleView() {
        return xRefreshView;
    }

    /**
     * Background of the list and of its empty and failure views.
     */
    public void setViewBackGround(int color) {
        xRefreshView.setBackgroundColor(color);
        emptyView.setBackgroundColor(color);
        failureView.setBackgroundColor(color);
    }

    public void setEmpty_Img(int resId) {
        emptyImg.setImageResource(resId);
    }

    public void setEmpty_tip(String tip) {
        emptyTip.setText(tip);
    }

    /**
     * Shows the list, or the empty view when it has no rows; stopRefresh also ends the refresh or
     * load in progress (false keeps it, as while cached rows wait for the network).
     */
    public void showData(boolean stopRefresh) {
        // A null adapter counts as empty. This count uses getItemCount, while showFailure uses
        // getAdapterItemCount.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        // Any data, even cached rows, hides the failure view.
        failureView.setVisibility(GONE);
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        xRefreshView.setVisibility(empty ? GONE : VISIBLE);
        if (stopRefresh) {
            stopRefresh();
        }
    }

    /**
     * The failure view while the list holds no rows (the header not counted); rows already shown
     * stay, and only the refresh or load ends.
     */
    public void showFailure() {
        // A null adapter also shows the failure view.
        if (adapter == null || adapter.getAdapterItemCount() == 0) {
            failureView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
            xRefreshView.setVisibility(GONE);
        }
        // Ends the refresh or load either way and clears loading, so the next page can be asked
        // for again.
        stopRefresh();
    }

    public void stopRefresh() {
        // Clearing this lets the scroll listener ask for the next page again.
        loading = false;
        xRefreshView.stopRefresh();
    }
}
