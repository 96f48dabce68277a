package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.util.SizeUtils;

/**
 * Bottom bar of the detail pages, style 2: a comment box, then favourite and share. The page takes
 * their taps by id and tells the bar its favourite state (favorCallBack).
 */
public class NewsDetailBottomStyle2 extends LinearLayout {
    private final TextView favor;

    public NewsDetailBottomStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp10 = SizeUtils.dp2px(10);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xffffffff);
        setMinimumHeight(SizeUtils.dp2px(48));
        setPadding(dp10, 0, 0, 0);
        TextView comment = getText(R.id.detail_bottom_comment, R.string.news_detail_write_comment);
        comment.setGravity(Gravity.CENTER_VERTICAL);
        comment.setTextColor(0xff999999);
        comment.setPadding(dp10, dp10 / 2, dp10, dp10 / 2);
        comment.setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(15), 0xffeeeeee));
        addView(comment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        favor = getText(R.id.detail_bottom_favor, R.string.news_detail_favor);
        addView(favor, new LayoutParams(SizeUtils.dp2px(60), LayoutParams.WRAP_CONTENT));
        addView(getText(R.id.detail_bottom_share, R.string.news_detail_share), new LayoutParams(SizeUtils.dp2px(60), LayoutParams.WRAP_CONTENT));
    }

    public void favorCallBack(boolean isFavor) {
        favor.setText(isFavor ? R.string.news_detail_favored : R.string.news_detail_favor);
        favor.setTextColor(isFavor ? 0xfff5a623 : 0xff333333);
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
