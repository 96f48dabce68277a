package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one item of its list at a time and, once started, rotates through them every three
 * seconds, the next sliding up from below. The caller makes each item's view.
 */
public class MarqueeView extends ViewFlipper {
    private IMarqueeItem iMarqueeItem;
    private OnItemClickListener onItemClickListener;

    public interface IMarqueeItem {
        View getItemView(int position, Object data);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View layout);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Milliseconds between items.
        setFlipInterval(3000);
        // The next item moves up from one own height below while the current one leaves one height
        // upward.
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    /**
     * fromY and toY are fractions of the view's own height; each slide lasts 500 ms.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setIMarqueeCallback(IMarqueeItem iMarqueeItem) {
        this.iMarqueeItem = iMarqueeItem;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the items with views of the list's, made by the callback, from the first.
     */
    public void setNewsList(List<?> list) {
        // Stopped first so the rotation does not run over the views being replaced. start must be
        // called again afterwards.
        stopFlipping();
        removeAllViews();
        // The item callback must be set before this is called; an empty list leaves no items.
        for (int i = 0; i < list.size(); i++) {
            // position is the index in this list and is fixed when the views are made.
            final int position = i;
            final View item = iMarqueeItem.getItemView(i, list.get(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before a listener is set is ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, item);
                    }
                }
            });
            addView(item);
        }
    }

    /**
     * Rotates through the items; a single item stays still.
     */
    public void start() {
        // With zero or one item there is nothing to rotate to.
        if (getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }
}
