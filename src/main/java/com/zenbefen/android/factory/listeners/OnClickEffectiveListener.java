package com.zenbefen.android.factory.listeners;

import android.view.View;

/**
 * A click listener that lets a tap through only when the one before it is at least
 * MIN_CLICK_DELAY_TIME old, so a double tap does not open a screen twice.
 */
public abstract class OnClickEffectiveListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * This starts at 0, so the first tap always passes.
     */
    private long lastClickTime;

    public abstract void onClickEffective(View view);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Example: taps at 1000 and 1400 let only the first through, and one at 1500 passes. A
        // dropped tap does not restart the wait.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onClickEffective(v);
        }
    }
}
