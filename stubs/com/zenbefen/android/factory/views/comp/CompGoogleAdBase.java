package com.zenbefen.android.factory.views.comp;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zenbefen.android.util.SizeUtils;

/**
 * Stand-in for the ad network's banner, which is not part of this code: a plain placeholder of the
 * banner's size (320 x 50 dp) that shows the word "广告" and its ad unit, and loads nothing.
 */
public class CompGoogleAdBase extends TextView {

    public CompGoogleAdBase(Context context, String unitId) {
        super(context);
        setText("广告 " + unitId);
        setTextColor(0xff666666);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xffdde6f0);
        setWidth(SizeUtils.dp2px(320));
        setHeight(SizeUtils.dp2px(50));
    }
}
