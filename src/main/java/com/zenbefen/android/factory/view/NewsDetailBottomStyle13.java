package com.zenbefen.android.factory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.util.SizeUtils;

/**
 * Bottom bar of the style 13 page: a comment box, the like and the favourite icons, which the page
 * sets.
 */
public class NewsDetailBottomStyle13 extends NewsDetailBottomBase {

    public NewsDetailBottomStyle13(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp10 = SizeUtils.dp2px(10);
        setBackgroundColor(0xffffffff);
        setPadding(dp10, 0, dp10, 0);
        addCommentBox();
        // The like icon has no id, so the page reaches it only through getLike.
        like = addImage(View.NO_ID, R.drawable.newsdetail13_like_00, new LayoutParams(SizeUtils.dp2px(44), SizeUtils.dp2px(24)));
        // Both icons have fixed 44dp cells; the comment box takes the rest of the row.
        favor = addImage(R.id.detail_bottom_favor, R.drawable.newsdetail13_uncollect, new LayoutParams(SizeUtils.dp2px(44), SizeUtils.dp2px(24)));
    }
}
