package com.zenbefen.android.factory.views.recyclerview.listener;

/**
 * Loads a list's data: the first page on a refresh, the next page otherwise.
 */
public interface RecyclerDataLoadListener {
    /**
     * Gets the asking list; isRefresh asks for the first page.
     */
    void onLoadMore(RecyclerListener recyclerListener, boolean isRefresh);
}
