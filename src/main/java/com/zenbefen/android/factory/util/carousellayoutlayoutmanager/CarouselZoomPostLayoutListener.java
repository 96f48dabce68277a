package com.zenbefen.android.factory.util.carousellayoutlayoutmanager;

import android.view.View;

/**
 * Makes each item smaller by scaleMultiplier for every item it is away from the middle.
 */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    private final float scaleMultiplier;

    public CarouselZoomPostLayoutListener(float scaleMultiplier) {
        this.scaleMultiplier = scaleMultiplier;
    }

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // Clamped at 0 so far items shrink away instead of flipping. A multiplier of 0.2 gives 0.8
        // one item away and 0 from five.
        float scale = Math.max(0, 1 - scaleMultiplier * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
