/*
 * Measures each gesture at the activity's touch dispatch, from its down point to its up, and
 * passes every event on to the views either way.
 */
package com.zenbefen.android.factory.views.swipeback;

import android.view.MotionEvent;

import com.zenbefen.android.factory.base.BaseSimpleActivity;

/**
 * A screen that a rightward swipe of a quarter of its width leaves, through left2Right().
 */
public class SwipeBackActivity extends BaseSimpleActivity {
    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = Math.abs(event.getY() - downY);
            // For example, on a 1080 px wide window dx must exceed 270 and the vertical move must
            // stay under dx / 2.
            if (dx > getWindow().getDecorView().getWidth() / 4f && dy < dx / 2) {
                left2Right();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
