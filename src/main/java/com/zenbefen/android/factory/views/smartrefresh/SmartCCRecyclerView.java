/*
 * Turns the RecyclerView's per-row attach and detach hooks into adapter positions and passes them
 * to one optional listener, which a later set call replaces; with no listener set, both hooks do
 * nothing.
 */
package com.zenbefen.android.factory.views.smartrefresh;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerChildAttachedListener;

/**
 * The RecyclerView of a SmartCCRecyclerViewLayout; its attach listener is told of each row that
 * comes on or leaves the screen.
 */
public class SmartCCRecyclerView extends RecyclerView {
    private RecyclerChildAttachedListener childAttachedListener;

    public SmartCCRecyclerView(Context context) {
        super(context);
    }

    public void setChildAttachedListener(RecyclerChildAttachedListener listener) {
        childAttachedListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        if (childAttachedListener != null) {
            // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) when a row's position is
            // not known, such as a row being removed, so the listener must accept -1.
            childAttachedListener.onChildAttachedToWindow(getChildAdapterPosition(child));
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        if (childAttachedListener != null) {
            childAttachedListener.onChildDetachedFromWindow(getChildAdapterPosition(child));
        }
    }
}
