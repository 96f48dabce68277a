/*
 * A row of special style 5 with a title and a picture on the right, sized in setImageSize. The
 * protected constructor takes a view that is already inflated, so a subclass can keep this sizing
 * with another layout.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;

/**
 * 标题+右图
 */
public class ModSpecialStyle5UI2 extends ModSpecialStyle5BaseUI {

    public ModSpecialStyle5UI2(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.special5_detail_item2, parent, false));
    }

    protected ModSpecialStyle5UI2(Context context, View view) {
        super(context, view);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // A third of the screen width less the margins, at 4:3.
        imgWidth = (Variable.WIDTH - Util.dip2px(40)) / 3;
        // For example, a screen 1080px wide where 40dp is 120px gives a width of (1080 - 120) / 3
        // = 320 and a height of 320 * 3 / 4 = 240; integer division drops any fraction.
        imgHeight = imgWidth * 3 / 4;
        // When Variable.WIDTH is no more than 40dp, the width is not positive and the layout's own
        // size is kept.
        if (imgWidth > 0 && imgHeight > 0) {
            index_pic.getLayoutParams().width = imgWidth;
            index_pic.getLayoutParams().height = imgHeight;
        }
    }
}
