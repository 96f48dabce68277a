/*
 * A list row that heads one column of a special topic: setData puts the column's name in the title
 * view after the inherited setData has run, and setListener makes a tap on the row open the
 * column's own list screen within the same module (sign), passing the column's id and name.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.util.Go2Util;

/**
 * 专题栏目头: the column's name (a "special_header" row); a tap opens the column's list.
 */
public class ModSpecialStyle5CloumnUI extends ModSpecialStyle5BaseUI {

    public ModSpecialStyle5CloumnUI(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.special5_detail_column_item, parent, false));
    }

    @Override
    public void setData(SpecialContent bean, int position) {
        super.setData(bean, position);
        title_tv.setText(bean.getColumn_name());
    }

    @Override
    public void setListener() {
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                Bundle bundle = new Bundle();
                // itemBean is read when the row is tapped, not when the listener is set, so a
                // recycled holder opens the item it shows at that moment.
                bundle.putString("id", itemBean.getTopic_column_id());
                bundle.putString("title", itemBean.getColumn_name());
                // join gives "sign#ModSpecialStyle5DetailList" with no query; the router opens
                // that Activity or Fragment with the bundle's id and title as extras.
                Go2Util.goTo(mContext, Go2Util.join(sign, "ModSpecialStyle5DetailList", null), null, null, bundle);
            }
        });
    }
}
