package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

/**
 * The row holder of the app's lists: finds the row's views by id once and sets them.
 */
public class RVBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Caches views by id, so each lookup walks the row's tree only once.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RVBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's view of the id, or null when the row has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T retrieveView(int viewId) {
        View view = views.get(viewId);
        // A missing id is stored as null, so it is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // This cast is unchecked: a view of another type throws ClassCastException where the
        // caller assigns it.
        return (T) view;
    }

    public void setTextView(int viewId, String text) {
        TextView view = retrieveView(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Does nothing when the row has no such view, as the other null-checking setters do.
     */
    public void setTexColor(int viewId, int color) {
        TextView view = retrieveView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = retrieveView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /**
     * Loads the image at the given size, showing the placeholder until it arrives.
     */
    public void setImageView(int viewId, String url, int width, int height, int placeholder) {
        ImageView view = retrieveView(viewId);
        ImageLoaderUtil.loadingImg(itemView.getContext(), url, view, placeholder, width, height);
    }

    public void setVisibility(int viewId, boolean visible) {
        View view = retrieveView(viewId);
        if (view != null) {
            // Hidden means GONE, so the row's layout closes the gap.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
