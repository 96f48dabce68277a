package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of the app's lists: the data items, after an optional header view (getStart() rows
 * before the items). Subclasses create and bind the item rows in the isItem forms, with item
 * positions that do not count the header.
 */
public abstract class BaseSimpleRecycleAdapter<VH extends RVBaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Integer.MIN_VALUE keeps the header's type apart from the small types that subclasses return
     * from getAdapterItemViewType.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    protected List<Object> items = new ArrayList<>();
    private View headerView;

    public BaseSimpleRecycleAdapter(Context context) {
    }

    /**
     * The holder of a view that is no item, such as the header view.
     */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public void onBindViewHolder(VH holder, int position, boolean isItem) {
    }

    /**
     * Gets the item type by item position. The header row never reaches here.
     */
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public int getAdapterItemCount() {
        return items.size();
    }

    public int getStart() {
        return headerView == null ? 0 : 1;
    }

    public void setHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void appendData(List<?> data) {
        if (data != null && data.size() > 0) {
            // The count includes the header, so the positions are adapter positions: with a header
            // and 3 items, 2 new items insert at 4 and 5.
            int start = getItemCount();
            items.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header row reuses the one header view rather than making a new one.
        return viewType == TYPE_HEADER ? getViewHolder(headerView) : onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // The header row is left as it is. Items bind with the header subtracted from the
        // position.
        if (position >= getStart()) {
            onBindViewHolder(holder, position - getStart(), true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position < getStart() ? TYPE_HEADER : getAdapterItemViewType(position - getStart());
    }

    @Override
    public int getItemCount() {
        return getStart() + getAdapterItemCount();
    }
}
