package com.zenbefen.android.factory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.util.SizeUtils;

/**
 * Bottom bar of the style 13 page: a comment box, the like and the favourite icons, which the page
 * sets (getLike, getFavor). The page takes the comment and favourite taps by id.
 */
public class NewsDetailBottomStyle13 extends LinearLayout {
    private final ImageView like;
    private final ImageView favor;

    public NewsDetailBottomStyle13(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp10 = SizeUtils.dp2px(10);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xffffffff);
        setMinimumHeight(SizeUtils.dp2px(48));
        setPadding(dp10, 0, dp10, 0);
        TextView comment = new TextView(context);
        comment.setId(R.id.detail_bottom_comment);
        comment.setText(R.string.news_detail_write_comment);
        comment.setTextSize(15);
        comment.setTextColor(0xff999999);
        comment.setPadding(dp10, dp10 / 2, dp10, dp10 / 2);
        comment.setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(15), 0xffeeeeee));
        addView(comment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        like = new ImageView(context);
        like.setImageResource(R.drawable.newsdetail13_like_00);
        addView(like, new LayoutParams(SizeUtils.dp2px(44), SizeUtils.dp2px(24)));
        favor = new ImageView(context);
        favor.setId(R.id.detail_bottom_favor);
        favor.setImageResource(R.drawable.newsdetail13_uncollect);
        addView(favor, new LayoutParams(SizeUtils.dp2px(44), SizeUtils.dp2px(24)));
    }

    public ImageView getLike() {
        return like;
    }

    public ImageView getFavor() {
        return favor;
    }
}
