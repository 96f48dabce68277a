package com.zenbefen.android.factory.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.util.SizeUtils;

/**
 * Bottom bar of the detail pages, style 1: comment, favourite (its icon follows the selected state
 * that the page sets) and share, side by side.
 */
public class NewsDetailBottomStyle1 extends NewsDetailBottomBase {

    public NewsDetailBottomStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xfff5f5f5);
        // Three zero-width cells of equal weight split the row into thirds.
        addText(R.id.detail_bottom_comment, R.string.news_detail_comment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The selector switches the icon by the view's selected state, which the page sets.
        favor = addImage(R.id.detail_bottom_favor, R.drawable.news_detail_favor_selector, new LayoutParams(0, SizeUtils.dp2px(24), 1));
        addText(R.id.detail_bottom_share, R.string.news_detail_share, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
