/*
 * Gives every item view attached to the carousel one shared click handler. A tap on the view whose
 * layout position matches the carousel's centre item reaches the caller's listener, and a tap on
 * any other view smooth-scrolls that position to the middle through the layout manager.
 */
package com.zenbefen.android.factory.util.carousellayoutlayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps on a carousel's items: the item in the middle goes to the listener, any other one is
 * scrolled to the middle.
 */
public class DefaultChildSelectionListener {

    public interface OnCenterItemClickListener {
        void onCenterItemClicked(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, @NonNull View v);
    }

    public static void initCenterItemListener(@NonNull final OnCenterItemClickListener listener, @NonNull final RecyclerView recyclerView,
                                              @NonNull final CarouselLayoutManager layoutManager) {
        final View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = recyclerView.getChildLayoutPosition(v);
                if (position == layoutManager.getCenterItemPosition()) {
                    listener.onCenterItemClicked(recyclerView, layoutManager, v);
                } else {
                    // The carousel's smoothScrollToPosition takes the shorter way round in a
                    // circular layout.
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        };
        // Setting the handler on each attach covers views created or rebound later, and it
        // replaces any click listener already set on the item view.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(onClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }
}
