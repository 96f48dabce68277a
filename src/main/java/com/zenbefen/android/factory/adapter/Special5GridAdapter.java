/*
 * Fills a grid with one text cell per column bean, showing the bean's key. selectPos records the
 * last tapped cell, and that cell is coloured in the theme colour. A tap also posts the bean under
 * the adapter's sign as "special_refsh". setData replaces the list and redraws the grid, and every
 * cell is rebuilt from mData on each getView.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.SpecialFloatColumnBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.library.EventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The column cells of a special's header in grid style. A tap marks the cell and posts
 * "special_refsh" with its column to the screen of the sign, which opens or scrolls to it.
 */
public class Special5GridAdapter extends BaseAdapter {
    private Context mContext;
    private String sign;
    private List<SpecialFloatColumnBean> mData = new ArrayList<>();
    /**
     * -1 means no cell has been tapped, so every cell starts grey.
     */
    private int selectPos = -1;

    public Special5GridAdapter(Context context, String sign) {
        this.mContext = context;
        this.sign = sign;
    }

    public void setData(List<SpecialFloatColumnBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused. Because of that, every property below is set again each
        // time, so that no text, colour or listener is left over from another position.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : Util.getNewTextView(mContext);
        final SpecialFloatColumnBean bean = mData.get(position);
        cell.setText(bean.getKey());
        cell.setTextSize(11);
        cell.setSingleLine(true);
        cell.setGravity(Gravity.CENTER);
        // 8 dp of padding above and below; none at the sides.
        cell.setPadding(0, Util.toDip(8), 0, Util.toDip(8));
        // The tapped cell uses the theme colour from attrs/colorScheme (fallback #E8442B); every
        // other cell uses #666666.
        cell.setTextColor(position == selectPos ? ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#E8442B")
                : Color.parseColor("#666666"));
        // Pale grey rounded background with a 16-dp radius.
        ThemeUtil.setSolideBgWithoutPush(cell, Color.parseColor("#f7f7f7"), Util.toDip(16));
        cell.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // The position is only stored here; the new colour shows when the grid next calls
                // getView.
                selectPos = position;
                // The event carries the tapped bean under this adapter's sign.
                EventUtil.getInstance().post(sign, "special_refsh", bean);
            }
        });
        return cell;
    }
}
