package com.zenbefen.android.factory.views.smartrefresh.listener;

/**
 * Loads a list's data: the first page on a refresh, the next page otherwise.
 */
public interface SmartRecyclerDataLoadListener {
    /**
     * Also called with isRefresh true when the failure view is tapped.
     */
    void onLoadMore(SmartRecyclerListener recyclerListener, boolean isRefresh);
}
