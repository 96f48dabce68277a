package com.zenbefen.android.factory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.util.SizeUtils;

/**
 * Bottom bar of the detail pages, style 1: comment, favourite (its icon follows the selected state
 * that the page sets) and share, side by side. The page takes their taps by id.
 */
public class NewsDetailBottomStyle1 extends LinearLayout {

    public NewsDetailBottomStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xfff5f5f5);
        setMinimumHeight(SizeUtils.dp2px(48));
        addView(getText(R.id.detail_bottom_comment, R.string.news_detail_comment), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView favor = new ImageView(context);
        favor.setId(R.id.detail_bottom_favor);
        favor.setImageResource(R.drawable.news_detail_favor_selector);
        addView(favor, new LayoutParams(0, SizeUtils.dp2px(24), 1));
        addView(getText(R.id.detail_bottom_share, R.string.news_detail_share), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private TextView getText(int id, int text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(0xff333333);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
