/*
 * Builds a 45dp white bar as a RelativeLayout with two side rows pinned to its left and right
 * edges, a title centred over the whole bar and a 1px divider on its bottom edge. The back button
 * goes in through addMenu like any caller's menu, so every tap, back included, reaches the one
 * listener by the same click path. Callers then add menus, set the title or divider colour, and
 * show or hide the bar.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.util.SizeUtils;

/**
 * The app's own action bar: a back button, a centred title, menus on the right and a divider
 * below. A tap on the back button or a menu calls the screen's onMenuClick with its id.
 */
public class BaseActionBar extends RelativeLayout {
    /**
     * The id onMenuClick receives for the back button that the constructor adds.
     */
    public static final int BACK = -2;

    public interface OnMenuClickListener {
        void onMenuClick(int id, View view);
    }

    /**
     * Shared by the click handler of every menu, the back button included.
     */
    private final OnMenuClickListener listener;
    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final TextView titleView;
    private final View divider;

    public BaseActionBar(Context context, OnMenuClickListener listener) {
        super(context);
        this.listener = listener;
        setId(R.id.action_bar);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(45)));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the side rows, so the title stays centred
        // however wide the menus on either side are.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // Height 1 is in pixels, not dp, so the line stays one pixel thin on any screen density.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);

        TextView back = new TextView(context);
        back.setText(R.string.back);
        back.setTextSize(15);
        back.setTextColor(Color.parseColor("#333333"));
        back.setGravity(Gravity.CENTER);
        back.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
        // Added before any caller can add menus, so the back button is always the first view in
        // the left row and later left menus follow it.
        addMenu(BACK, back, true);
    }

    /**
     * Adds a menu view on the left after the back button, or on the right.
     */
    public void addMenu(final int id, View menu, boolean isLeft) {
        (isLeft ? leftLayout : rightLayout).addView(menu);
        // Each menu's handler keeps the id it was added with; two menus may share an id, and then
        // only the view passed along tells them apart. Any click listener the view already had is
        // replaced.
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick(id, v);
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    /**
     * GONE frees the bar's space in its parent, so the content below moves up.
     */
    public void setHide_actionBar(boolean hide) {
        setVisibility(hide ? GONE : VISIBLE);
    }
}
