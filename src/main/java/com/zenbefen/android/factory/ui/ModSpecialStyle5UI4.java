/*
 * Presents a single content item in the special5_detail_item4 layout: a wide picture plus badges
 * that reflect what kind of item it is. Inflation happens in the constructor and view lookup in
 * assignView. setImageSize derives the picture container's height from the screen width. setData
 * forwards the item to the base class and then calls setType, which toggles the badges. Because
 * setType works from the inherited itemBean field, the base must have bound the item before it
 * runs.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;

/**
 * 图+标题
 */
public class ModSpecialStyle5UI4 extends ModSpecialStyle5BaseUI {
    /**
     * Its layout height is the one setImageSize replaces, so this lookup has to come first.
     */
    private RelativeLayout index_layout;
    private TextView pic_nums;

    private ImageView play_icon;
    private LinearLayout picnum_layout;
    private TextView type_tv;
    private TextView video_duration;

    public ModSpecialStyle5UI4(Context context, ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the right layout params without
        // attaching the row.
        super(context, LayoutInflater.from(context).inflate(R.layout.special5_detail_item4, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();
        index_layout = retrieveView(R.id.index_layout);
        play_icon = retrieveView(R.id.play_icon);

        //图数
        picnum_layout = retrieveView(R.id.picnum_layout);
        type_tv = retrieveView(R.id.type_tv);
        video_duration = retrieveView(R.id.video_duration);
        // index_pic belongs to the base class; this subclass is what assigns it.
        index_pic = retrieveView(R.id.index_pic);
        pic_nums = retrieveView(R.id.pic_nums);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        imgWidth = Variable.WIDTH - Util.dip2px(30);
        // Height follows width at 180/345 with the remainder discarded. A 975 px width gives
        // 175500 / 345 = 508, since 345 × 508 = 175260.
        imgHeight = imgWidth * 180 / 345;
        // Only applied when both sizes are positive, so a zero screen width keeps the height from
        // the XML layout.
        if (imgWidth > 0 && imgHeight > 0)
            index_layout.getLayoutParams().height = imgHeight;
    }

    @Override
    public void setData(SpecialContent itemBean, int index) {
        super.setData(itemBean, index);

        setType(itemBean.getModule_id());
    }

    public void setType(String module) {
        // Exactly one overlay group is made visible per known module: the type label for special,
        // the count block for tuji, the play icon and duration for vod. Other ids leave
        // visibilities untouched, and a null id throws from the switch.
        switch (module) {
            case "special":// 专题
                Util.setVisibility(video_duration, View.GONE);
                Util.setVisibility(play_icon, View.GONE);
                Util.setVisibility(type_tv, View.VISIBLE);
                Util.setVisibility(picnum_layout, View.GONE);
                break;

            case "tuji":// 图集
                Util.setVisibility(video_duration, View.GONE);
                Util.setVisibility(play_icon, View.GONE);
                Util.setVisibility(picnum_layout, View.VISIBLE);
                Util.setVisibility(type_tv, View.GONE);
                // The badge counts the child entries, so 3 children read "3"; when there is no
                // child list it reads "0".
                pic_nums.setText(itemBean.getChild_datas() != null ? itemBean
                        .getChild_datas().size() + "" : "0");
                break;

            case "vod":// 点播
                Util.setVisibility(video_duration, View.VISIBLE);
                Util.setVisibility(play_icon, View.VISIBLE);
                Util.setVisibility(picnum_layout, View.GONE);
                Util.setVisibility(type_tv, View.GONE);
                // With no duration text the label goes away again, leaving only the play icon for
                // vod.
                if (TextUtils.isEmpty(itemBean.getDuration())) {
                    Util.setVisibility(video_duration, View.GONE);
                } else {
                    video_duration.setText(itemBean.getDuration());
                    Util.setVisibility(video_duration, TextUtils.isEmpty(itemBean.getDuration()) ? View.GONE : View.VISIBLE);
                }
                break;

        }
    }
}
