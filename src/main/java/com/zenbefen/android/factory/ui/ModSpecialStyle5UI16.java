/*
 * Fills a row inflated from special5_detail_item16 with one content item. The picture container is
 * sized from the screen width, and which overlay shows depends on the item's module id. The steps
 * run in order: the constructor inflates the layout, assignView finds the views, setImageSize
 * fixes the container height, and setData hands the item to the base before setType adjusts the
 * overlays. setType takes its data from the inherited itemBean field, so it is only meaningful
 * after that field has been set for this row.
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

public class ModSpecialStyle5UI16 extends ModSpecialStyle5BaseUI {
    /**
     * Holds the picture; only its layout height is changed, by setImageSize, which needs this
     * field already looked up.
     */
    private RelativeLayout index_layout;
    private TextView pic_nums;

    private ImageView play_icon;
    private LinearLayout picnum_layout;
    private TextView type_tv;
    private TextView video_duration;

    public ModSpecialStyle5UI16(Context context, ViewGroup parent) {
        // The parent is passed only so the inflated root gets matching layout params; attachToRoot
        // false keeps the row out of it.
        super(context, LayoutInflater.from(context).inflate(R.layout.special5_detail_item16, parent, false));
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
        // Fills the inherited index_pic field, which this class never declares itself.
        index_pic = retrieveView(R.id.index_pic);
        pic_nums = retrieveView(R.id.pic_nums);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        imgWidth = Variable.WIDTH - Util.dip2px(30);
        // Height is width × 180 / 345 in integer math. A width of 690 px gives 124200 / 345 = 360,
        // and a width of 700 gives 365 after the fraction is dropped.
        imgHeight = imgWidth * 180 / 345;
        // Skipped while either size is not positive, so the layout keeps its own height until the
        // screen width is known.
        if (imgWidth > 0 && imgHeight > 0)
            index_layout.getLayoutParams().height = imgHeight;
    }

    @Override
    public void setData(SpecialContent itemBean, int index) {
        super.setData(itemBean, index);

        setType(itemBean.getModule_id());
    }

    public void setType(String module) {
        // A null module makes the String switch throw. An unknown id matches no case and changes
        // no visibility, so views keep the state from whatever was bound before.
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
                // The count text comes from the size of the child list, e.g. 12 entries show "12";
                // no list shows "0".
                pic_nums.setText(itemBean.getChild_datas() != null ? itemBean
                        .getChild_datas().size() + "" : "0");
                break;

            case "vod":// 点播
                Util.setVisibility(video_duration, View.VISIBLE);
                Util.setVisibility(play_icon, View.VISIBLE);
                Util.setVisibility(picnum_layout, View.GONE);
                Util.setVisibility(type_tv, View.GONE);
                // The label is hidden when the duration is null or empty, overriding the VISIBLE
                // set just above.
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
