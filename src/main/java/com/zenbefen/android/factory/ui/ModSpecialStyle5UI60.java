/*
 * Binds one content item to a row inflated from special5_detail_item60 and also decides what a tap
 * on its picture does. The picture container is scaled from the screen width, and overlay badges
 * are toggled by the item's module id after the base class handles setData. setVideoListener runs
 * the base wiring first and then replaces the picture's click handler. An item with a video URL
 * gets a ListVideoBean tag and the shared listener. Any other item opens through itemGo.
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

import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;

public class ModSpecialStyle5UI60 extends ModSpecialStyle5BaseUI {

    /**
     * Container of the picture, resized by setImageSize once assignView has looked it up.
     */
    private RelativeLayout index_layout;
    private TextView pic_nums;

    private ImageView play_icon;
    private LinearLayout picnum_layout;
    private TextView type_tv;
    private TextView video_duration;


    public ModSpecialStyle5UI60(Context context, ViewGroup parent) {
        // attachToRoot false: the row gets parent-derived layout params but is not added to parent
        // here.
        super(context, LayoutInflater.from(context).inflate(R.layout.special5_detail_item60, parent, false));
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
        // Assigns the inherited index_pic, which setVideoListener later reads through holder.
        index_pic = retrieveView(R.id.index_pic);
        pic_nums = retrieveView(R.id.pic_nums);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        imgWidth = Variable.WIDTH - Util.dip2px(30);
        // Integer math keeps the 345:180 shape. A width of 1035 gives 186300 / 345 = 540 exactly.
        imgHeight = imgWidth * 180 / 345;
        // Left alone while either size is not positive, so the XML height stays in place.
        if (imgWidth > 0 && imgHeight > 0)
            index_layout.getLayoutParams().height = imgHeight;
    }

    @Override
    public void setData(SpecialContent itemBean, int index) {
        super.setData(itemBean, index);

        setType(itemBean.getModule_id());

    }

    public void setType(String module) {
        // special, tuji and vod each show one overlay group and hide the rest. An unmatched id
        // changes nothing, and a null id throws from the String switch.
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
                // Child list size becomes the text, e.g. 4 entries show "4"; a null list shows
                // "0".
                pic_nums.setText(itemBean.getChild_datas() != null ? itemBean
                        .getChild_datas().size() + "" : "0");
                break;

            case "vod":// 点播
                Util.setVisibility(video_duration, View.VISIBLE);
                Util.setVisibility(play_icon, View.VISIBLE);
                Util.setVisibility(picnum_layout, View.GONE);
                Util.setVisibility(type_tv, View.GONE);
                // An empty duration hides the label that was just made visible.
                if (TextUtils.isEmpty(itemBean.getDuration())) {
                    Util.setVisibility(video_duration, View.GONE);
                } else {
                    video_duration.setText(itemBean.getDuration());
                    Util.setVisibility(video_duration, TextUtils.isEmpty(itemBean.getDuration()) ? View.GONE : View.VISIBLE);
                }
                break;

        }
    }

    @Override
    public void setVideoListener(ModSpecialStyle5BaseUI holder, OnClickEffectiveListener itemListener, int position) {
        super.setVideoListener(holder, itemListener,position);
        if (holder.index_pic != null && !TextUtils.isEmpty(itemBean.getVideo())) {
            // Packs what a video click needs: the item, its URL, the position passed in, column
            // name and title. Both the video id and the plain id take the item's id.
            ListVideoBean listVideoBean = new ListVideoBean();
            listVideoBean.setItemBaseBean(itemBean);
            listVideoBean.setUrl(itemBean.getVideo());
            listVideoBean.setPosition(position);
            listVideoBean.setColumnName(itemBean.getColumn_name());
            listVideoBean.setTitle(itemBean.getTitle());
            listVideoBean.setVideoId(itemBean.getId());
            listVideoBean.setId(itemBean.getId());

            // The tag travels with the view, so the handler can read this bean straight from the
            // clicked picture.
            holder.index_pic.setTag(listVideoBean);
            holder.index_pic.setOnClickListener(itemListener);
        } else {
            // Setting a listener in both branches means each bind replaces the picture's previous
            // click handler, so a row rebound from a video item to a plain one no longer reaches
            // itemListener.
            holder.index_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemGo();
                }
            });
        }
    }
}
