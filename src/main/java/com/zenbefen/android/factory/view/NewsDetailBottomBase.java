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
 * Base of the detail pages' bottom bars: a row of the comment entry, the favourite and the bar's
 * other controls, which the page finds by their ids (detail_bottom_comment, _favor, _share). A bar
 * with like or favourite icons gives them (getLike, getFavor); others give null.
 */
public class NewsDetailBottomBase extends LinearLayout {
    /**
     * Only subclasses with those icons set these; otherwise they stay null, and getLike and
     * getFavor return null.
     */
    protected ImageView like;
    protected ImageView favor;

    public NewsDetailBottomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 48dp minimum keeps the bar's height when its controls are smaller.
        setMinimumHeight(SizeUtils.dp2px(48));
    }

    /**
     * A control that is a word.
     */
    protected TextView addText(int id, int text, LayoutParams params) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        // This size is in sp, the default unit of setTextSize.
        view.setTextSize(15);
        view.setTextColor(0xff333333);
        view.setGravity(Gravity.CENTER);
        // Views are added in call order, so a subclass lays out the row from left to right by the
        // order of its calls.
        addView(view, params);
        return view;
    }

    /**
     * The comment entry as a box to write in.
     */
    protected void addCommentBox() {
        int dp10 = SizeUtils.dp2px(10);
        // Zero width with weight 1 lets the box take the row's spare width.
        TextView comment = addText(R.id.detail_bottom_comment, R.string.news_detail_write_comment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        comment.setGravity(Gravity.CENTER_VERTICAL);
        comment.setTextColor(0xff999999);
        // Vertical padding is half the horizontal, which is 10dp.
        comment.setPadding(dp10, dp10 / 2, dp10, dp10 / 2);
        comment.setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(15), 0xffeeeeee));
    }

    /**
     * An icon control.
     */
    protected ImageView addImage(int id, int image, LayoutParams params) {
        ImageView view = new ImageView(getContext());
        view.setId(id);
        view.setImageResource(image);
        addView(view, params);
        return view;
    }

    public ImageView getLike() {
        return like;
    }

    public ImageView getFavor() {
        return favor;
    }
}
