package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside the vertical list: it keeps a sideways drag from the outer list, and
 * gives back a drag that goes mostly up or down.
 */
public class Mix12NestedRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public Mix12NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // On touch down the outer list is told not to intercept, so it cannot take a sideways
            // drag before this list sees it.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
            // Once the finger has moved further up or down than sideways since the down, the outer
            // list may intercept again and scroll.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
