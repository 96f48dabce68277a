package com.zenbefen.android.factory.views.smartrefresh.listener;

/**
 * A list view that asks its SmartRecyclerDataLoadListener for data.
 */
public interface SmartRecyclerListener {
}
