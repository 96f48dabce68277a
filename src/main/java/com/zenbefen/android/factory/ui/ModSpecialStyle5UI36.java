/*
 * A row with its picture on the left of the title: it inflates special5_detail_item36 and passes
 * it to the protected constructor of ModSpecialStyle5UI2, whose picture sizing it keeps.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenbefen.android.factory.modspecial5.R;

/**
 * 左图+标题, sized as ModSpecialStyle5UI2
 */
public class ModSpecialStyle5UI36 extends ModSpecialStyle5UI2 {

    public ModSpecialStyle5UI36(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.special5_detail_item36, parent, false));
    }
}
