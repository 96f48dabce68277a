/*
 * A title-only row of special style 5: it inflates special5_detail_item1 and keeps every other
 * step of the inherited holder unchanged.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenbefen.android.factory.modspecial5.R;

/**
 * 标题（无图）
 */
public class ModSpecialStyle5UI1 extends ModSpecialStyle5BaseUI {

    public ModSpecialStyle5UI1(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.special5_detail_item1, parent, false));
    }
}
