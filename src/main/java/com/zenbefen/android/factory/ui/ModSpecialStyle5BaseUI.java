/*
 * Base view holder for special-topic list rows. It binds the title, a rounded image, the source
 * and the formatted publish time, and hides one view when the item is marked as last. A click
 * opens the item's target. assignView must run before setData. Subclasses supply the layout, may
 * set imgWidth and imgHeight, and may override the empty setImageSize and setVideoListener hooks.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUTimeFormatUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class ModSpecialStyle5BaseUI extends RVBaseViewHolder {
    protected RoundedImageView index_pic;
    protected TextView title_tv;
    protected LinearLayout bottomLayout;
    protected int imgWidth;
    protected int imgHeight;
    protected int position;
    /**
     * Hidden when the bound bean reports isLastItem, and shown otherwise.
     */
    protected View item_View;
    protected SpecialContent itemBean;
    protected Context mContext;
    protected String sign;
    protected int imageRadius;
    private TextView source_tv, time_tv;
    protected Map<String, String> module_data;

    public ModSpecialStyle5BaseUI(Context aty, View view) {
        super(view);
        this.mContext = aty;
    }

    /**
     * setData skips index_pic, source_tv and time_tv when they are null, so layouts can leave out
     * those views.
     */
    public void assignView() {
        title_tv = retrieveView(R.id.title_tv);
        bottomLayout = retrieveView(R.id.bottom_layout);
        index_pic = retrieveView(R.id.index_pic);
        item_View = retrieveView(R.id.item_view);
        source_tv = retrieveView(R.id.special5_detail_mark);
        time_tv = retrieveView(R.id.special5_detail_time);
    }

    public void setParams(String sign) {
        this.sign = sign;
    }

    public void setData(SpecialContent bean, int position) {
        this.itemBean = bean;
        this.position = position;
        title_tv.setText(bean.getTitle());
        // Both branches set visibility because holders are reused, and a previous bind may have
        // hidden the view.
        if (bean.isLastItem()) {
            Util.setVisibility(item_View, View.GONE);
        } else {
            Util.setVisibility(item_View, View.VISIBLE);
        }
        if (index_pic != null) {
            // imageRadius is 0 unless setImageRadius was called before binding. The image is
            // loaded at imgWidth by imgHeight, which stay 0 unless a subclass assigns them.
            index_pic.setCornerRadius(imageRadius);
            ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), index_pic,
                    ImageLoaderUtil.loading_50, imgWidth, imgHeight);
        }
        if (source_tv != null) {
            if (!TextUtils.isEmpty(itemBean.getSource())) {
                source_tv.setText(itemBean.getSource());
                Util.setVisibility(source_tv, View.VISIBLE);
            } else {
                Util.setVisibility(source_tv, View.GONE);
            }
        }
        if (time_tv != null) {
            if (!TextUtils.isEmpty(itemBean.getPublish_time())) {
                // The raw publish time is reformatted by MXUTimeFormatUtil.getChangeChengTime. An
                // empty time hides the view.
                time_tv.setText(MXUTimeFormatUtil.getChangeChengTime(itemBean.getPublish_time()));
                Util.setVisibility(time_tv, View.VISIBLE);
            } else {
                Util.setVisibility(time_tv, View.GONE);
            }
        }
    }

    public void setListener() {
        // itemGo reads itemBean, so setData must have bound a bean before the row can be clicked.
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                itemGo();
            }
        });
    }

    public void setImageRadius(int imageRadius) {
        this.imageRadius = imageRadius;
    }

    /**
     * Passes title and content_fromid as join parameters for the module id, the id in a Bundle,
     * and the outlink to Go2Util.goTo.
     */
    public void itemGo() {
        Map<String, String> map = new HashMap<>();
        map.put("title", itemBean.getTitle());
        map.put("content_fromid", itemBean.getContent_fromid());
        Bundle bundle = new Bundle();
        bundle.putString("id", itemBean.getId());
        Go2Util.goTo(mContext, Go2Util.join(itemBean.getModule_id(), "", map), itemBean.getOutlink(), "", bundle);
    }

    /**
     * Empty by default. Subclasses override it to compute image dimensions.
     */
    public void setImageSize() {

    }

    public void setVideoListener(ModSpecialStyle5BaseUI ui, OnClickEffectiveListener videoListener, int position) {

    }

}
