package com.zenbefen.android.factory.views.smartrefresh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a SmartCCRecyclerViewLayout: its data items, one row each. Subclasses create and
 * bind the rows in the isItem forms, with item positions.
 */
public abstract class BaseSimpleSmartRecyclerAdapter<T, VH extends RVBaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> items = new ArrayList<>();

    public BaseSimpleSmartRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * The holder of a view that is no item.
     */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    /**
     * The rows before the items: none, this list has no header rows.
     */
    public int getStart() {
        return 0;
    }

    public int getAdapterItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, not a copy: changes made through it need the caller's own notify
     * call.
     */
    public List<T> getItems() {
        return items;
    }

    public void appendData(List<T> data) {
        if (data != null && data.size() > 0) {
            // With getStart() at 0, inserts follow the last item: 3 items plus 2 new ones insert
            // at 3 and 4.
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
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // Every row is created and bound as an item.
        onBindViewHolder(holder, position - getStart(), true);
    }

    @Override
    public int getItemCount() {
        // Counts the items directly, so overriding getAdapterItemCount does not change the rows
        // shown.
        return getStart() + items.size();
    }
}
