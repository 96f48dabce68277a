package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.view.NewsDetailBottomBase;
import com.zenbefen.android.util.SizeUtils;

/**
 * Bottom bar of the detail pages, style 2: a comment box, then favourite and share, all words. The
 * page tells the bar its favourite state (favorCallBack).
 */
public class NewsDetailBottomStyle2 extends NewsDetailBottomBase {
    private final TextView favorText;

    public NewsDetailBottomStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp10 = SizeUtils.dp2px(10);
        setBackgroundColor(0xffffffff);
        // Only the left side is padded; the share cell ends at the right edge.
        setPadding(dp10, 0, 0, 0);
        addCommentBox();
        // The favourite is a word, not an icon, so the bar keeps this view for favorCallBack to
        // change.
        favorText = addText(R.id.detail_bottom_favor, R.string.news_detail_favor, new LayoutParams(SizeUtils.dp2px(60), LayoutParams.WRAP_CONTENT));
        addText(R.id.detail_bottom_share, R.string.news_detail_share, new LayoutParams(SizeUtils.dp2px(60), LayoutParams.WRAP_CONTENT));
    }

    /**
     * True shows the favoured word in the highlight color; false restores the plain word and
     * color.
     */
    public void favorCallBack(boolean isFavor) {
        favorText.setText(isFavor ? R.string.news_detail_favored : R.string.news_detail_favor);
        favorText.setTextColor(isFavor ? 0xfff5a623 : 0xff333333);
    }
}
