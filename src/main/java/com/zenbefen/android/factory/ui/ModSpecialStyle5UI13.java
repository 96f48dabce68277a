/*
 * Binds one content item to a row inflated from special5_detail_item13: a picture stretched to the
 * screen width, with overlay badges chosen by the item's module type. The constructor inflates the
 * layout and hands it to the base holder. assignView then looks up the child views, and
 * setImageSize scales the picture container. setData calls the base version first and then
 * setType. setType reads the inherited itemBean field, not a parameter, so it must run only once
 * that field holds the current item.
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
public class ModSpecialStyle5UI13 extends ModSpecialStyle5BaseUI {
    /**
     * Picture container whose height setImageSize rewrites, so assignView has to run before
     * setImageSize.
     */
    private RelativeLayout index_layout;
    private TextView pic_nums;

    private ImageView play_icon;
    private LinearLayout picnum_layout;
    private TextView type_tv;
    private TextView video_duration;

    public ModSpecialStyle5UI13(Context context, ViewGroup parent) {
        // With attachToRoot false, the row takes layout params from the parent without being added
        // to it.
        super(context, LayoutInflater.from(context).inflate(R.layout.special5_detail_item13, parent, false));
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
        // index_pic is declared in the base class, but this lookup is where it gets its view.
        index_pic = retrieveView(R.id.index_pic);
        pic_nums = retrieveView(R.id.pic_nums);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        imgWidth = Variable.WIDTH - Util.dip2px(30);
        // Keeps a 345:180 width-to-height ratio using integer division. For example, a 1080 px
        // screen with dip2px(30) giving 90 makes the width 990 and the height 178200/345,
        // truncated to 516.
        imgHeight = imgWidth * 180 / 345;
        // The height is only written once both sizes are positive, so an unset screen width leaves
        // the layout's own height as it is.
        if (imgWidth > 0 && imgHeight > 0)
            index_layout.getLayoutParams().height = imgHeight;
    }

    @Override
    public void setData(SpecialContent itemBean, int index) {
        super.setData(itemBean, index);

        setType(itemBean.getModule_id());
    }

    public void setType(String module) {
        // special shows only the type label, tuji only the picture-count block, and vod the play
        // icon plus duration. The String switch needs a non-null module, and any other id leaves
        // all four views as they already were.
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
                // Shows how many child entries the item has, so 5 children give "5"; a null list
                // shows "0".
                pic_nums.setText(itemBean.getChild_datas() != null ? itemBean
                        .getChild_datas().size() + "" : "0");
                break;

            case "vod":// 点播
                Util.setVisibility(video_duration, View.VISIBLE);
                Util.setVisibility(play_icon, View.VISIBLE);
                Util.setVisibility(picnum_layout, View.GONE);
                Util.setVisibility(type_tv, View.GONE);
                // An empty or null duration hides the label again, so a vod row can show the play
                // icon with no time beside it.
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
