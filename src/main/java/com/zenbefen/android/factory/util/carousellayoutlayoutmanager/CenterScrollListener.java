/*
 * Snaps a CarouselLayoutManager's nearest item to the middle once scrolling settles, scrolling by
 * the layout manager's offset to that item.
 */
package com.zenbefen.android.factory.util.carousellayoutlayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * When a carousel stops scrolling, it brings the nearest item to the middle.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof CarouselLayoutManager) {
            int offset = ((CarouselLayoutManager) recyclerView.getLayoutManager()).getOffsetCenterView();
            // The snap scroll ends idle again with offset 0, so skipping zero ends the cycle.
            if (offset != 0) {
                recyclerView.smoothScrollBy(offset, 0);
            }
        }
    }
}
