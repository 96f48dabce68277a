package com.zenbefen.android.factory.util.carousellayoutlayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal carousel: the item at the scroll position sits in the middle and its neighbours,
 * up to maxVisibleItems each side, follow left and right; in a circular one the first item comes
 * again after the last. Every item takes the size of the first.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    public interface PostLayoutListener {
        /**
         * Changes a laid-out child by its distance from the middle, in items (negative: left).
         */
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {
        /**
         * The adapter position of the item now in the middle, -1 when there is none.
         */
        void onCenterItemChanged(int adapterPosition);
    }

    private final int orientation;
    private final boolean circleLayout;
    /**
     * Neighbours shown on each side of the middle item; with 1, at most three items are laid out.
     */
    private int maxVisibleItems = 1;
    private PostLayoutListener postLayoutListener;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;
    /**
     * How far the carousel is scrolled, in pixels: item n is in the middle at n * itemWidth.
     */
    private int scroll;
    /**
     * -1 until a layout picks a middle item, and again after the list changes or empties.
     */
    private int centerItemPosition = -1;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        // Lays out again so the transform also reaches children already shown.
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public int getCenterItemPosition() {
        return centerItemPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    /**
     * Another list starts from its first item.
     */
    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        scroll = 0;
        centerItemPosition = -1;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty list drops every child and tells the listeners that no item is in the middle.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            select(-1);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Only the first item is measured for size, and every item is laid out at that size.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Before the first layout, or with a zero-wide item, nothing scrolls and 0 is reported as
        // consumed.
        if (getChildCount() == 0 || itemWidth == 0) {
            return 0;
        }
        if (!circleLayout) {
            // A straight list keeps scroll in 0..(count - 1) * itemWidth (5 items of 200 px:
            // 0..800). Returning the clamped dx tells RecyclerView the edge stopped it. A circular
            // list scrolls without bound.
            dx = Math.max(0, Math.min(scroll + dx, (state.getItemCount() - 1) * itemWidth)) - scroll;
        }
        scroll += dx;
        fill(recycler, state.getItemCount());
        return dx;
    }

    /**
     * The distance to scroll to bring the nearest item to the middle.
     */
    public int getOffsetCenterView() {
        // With itemWidth 200: scroll 330 rounds to item 2 (400), giving 70; scroll 290 rounds to
        // item 1, giving -90.
        return itemWidth == 0 ? 0 : Math.round((float) scroll / itemWidth) * itemWidth - scroll;
    }

    /**
     * Scrolls the item to the middle the shorter way round.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int count = state.getItemCount();
        // Middle item in scroll terms; in a circular list it can pass count or go negative, hence
        // the mod below.
        int nearest = Math.round((float) scroll / Math.max(itemWidth, 1));
        int steps = position - (circleLayout ? mod(nearest, count) : nearest);
        // Count 10, middle item 9, target 1: -8 becomes 2, going on from the last item to the
        // first.
        if (circleLayout && steps > count / 2) {
            steps -= count;
        } else if (circleLayout && steps < -count / 2) {
            steps += count;
        }
        // Measured from the current pixel scroll, not a snapped one, so the target ends exactly in
        // the middle.
        recyclerView.smoothScrollBy((nearest + steps) * itemWidth - scroll, 0);
    }

    /**
     * Lays the items out around the middle, the nearest first so that an item of a short circular
     * list shows once, where it is nearest.
     */
    private void fill(RecyclerView.Recycler recycler, int count) {
        // Each fill rebuilds the children; the views detached here are reused by position below.
        detachAndScrapAttachedViews(recycler);
        // The fractional item index in the middle: scroll 300 with 200 px items is 1.5.
        float center = (float) scroll / itemWidth;
        int nearest = Math.round(center);
        int top = getPaddingTop();
        List<Integer> shown = new ArrayList<>();
        for (int k = 0; k <= maxVisibleItems; k++) {
            // Nearer items come first, so in a short circular list a position shows once, at its
            // nearest copy, and farther copies are skipped.
            for (int n : new int[]{nearest - k, nearest + k}) {
                int position = circleLayout ? mod(n, count) : n;
                if (position < 0 || position >= count || shown.contains(position)) {
                    continue;
                }
                shown.add(position);
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                // Centres the item, then shifts it by its distance from the middle: width 1000,
                // item 200, n - center -1 gives left 200.
                int left = Math.round(getWidth() / 2f - itemWidth / 2f + (n - center) * itemWidth);
                layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
                if (postLayoutListener != null) {
                    // The distance uses n, not position, so a circular item is measured from where
                    // it is drawn.
                    postLayoutListener.transformChild(child, n - center, orientation);
                }
            }
        }
        // Views still in scrap were not placed this pass and are recycled. The copy is needed
        // because recycling takes them out of the scrap list being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        select(circleLayout ? mod(nearest, count) : nearest);
    }

    private void select(int position) {
        // Listeners hear only changes, not every fill during a scroll.
        if (position != centerItemPosition) {
            centerItemPosition = position;
            for (OnCenterItemSelectionListener listener : selectionListeners) {
                listener.onCenterItemChanged(position);
            }
        }
    }

    private static int mod(int n, int count) {
        // Non-negative remainder: mod(-1, 5) is 4, where -1 % 5 is -1.
        return (n % count + count) % count;
    }
}
