package com.zenbefen.android.factory.views.recyclerview.listener;

/**
 * Told when a list's row is attached to or detached from the window, by its adapter position.
 */
public interface RecyclerChildAttachedListener {
    /**
     * The position may be RecyclerView.NO_POSITION when the row has none.
     */
    void onChildAttachedToWindow(int position);

    void onChildDetachedFromWindow(int position);
}
