package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenbefen.android.factory.adapter.MixList12OnVideoClicker;
import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle12.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.util.newsfeed.INewsFeedsCallBack;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base item holder of mix list style 12. The list calls setParams and assignView when it makes
 * the holder, then setImageSize, setData, setListener and setVideoListener for each item it binds.
 */
public class ModMixListStyle12BaseUI extends RVBaseViewHolder {
    /**
     * Title colours of an item not yet opened and of one opened from the list.
     */
    private static final int TITLE_COLOR = 0xFF333333;
    private static final int READ_TITLE_COLOR = 0xFF999999;
    protected Context mContext;
    /**
     * The module's list style settings by style id (attrs/_listStyleSet), each a JSON object.
     */
    protected Map<String, String> listStyleData;
    /**
     * 0.5625 is 9/16; setParams replaces it from the module settings.
     */
    protected float bigImageScale = 0.5625f;
    protected int titleFontSize = 16;
    protected int indexPicRadian;
    protected RoundedImageView index_pic;
    protected View index_layout;
    protected TextView title_tv;
    protected int imgWidth;
    protected int imgHeight;
    protected Mix12Bean itemBean;
    protected int position;
    private View videoView;

    public ModMixListStyle12BaseUI(Context aty, View view) {
        super(view);
        this.mContext = aty;
    }

    /**
     * Reads the module's settings; called before assignView, which sizes some views by them.
     */
    public void setParams(String sign) {
        Map<String, String> module_data = ConfigureUtils.getModuleData(sign);
        // For an unknown sign module_data is null, and every getMultiValue read below gets its
        // default; listStyleData is then an empty map.
        listStyleData = ConfigureUtils.toMap(ConfigureUtils.getMultiValue(module_data, "attrs/_listStyleSet", ""));
        bigImageScale = ConvertUtils.toFloat(ConfigureUtils.getMultiValue(module_data, "attrs/bigImageScale", "0.5625"));
        titleFontSize = ConfigureUtils.getMultiNum(module_data, "attrs/titleFontSize", 16);
        // Configured in dp and kept as Util.dip2px gives it; the default 0 gives square corners.
        indexPicRadian = Util.dip2px(ConfigureUtils.getMultiNum(module_data, "attrs/indexPicRadian", 0));
    }

    /**
     * Views that an item's layout lacks stay null.
     */
    public void assignView() {
        index_pic = retrieveView(R.id.index_pic);
        index_layout = retrieveView(R.id.index_layout);
        title_tv = retrieveView(R.id.title_tv);
        if (title_tv != null) {
            // The number is taken as sp, the unit of TextView.setTextSize(float).
            title_tv.setTextSize(titleFontSize);
        }
        if (index_pic != null) {
            index_pic.setCornerRadius(indexPicRadian);
        }
    }

    public void setData(Mix12Bean bean, int position) {
        this.itemBean = bean;
        this.position = position;
        if (title_tv != null) {
            title_tv.setText(bean.getTitle());
            // The colour is set both ways on every bind, because a recycled holder would otherwise
            // keep the read colour of the item it showed before.
            title_tv.setTextColor(bean.isRead() && needChangeTextColorWhenClick() ? READ_TITLE_COLOR : TITLE_COLOR);
        }
        if (index_pic != null) {
            // imgWidth and imgHeight come from setImageSize, which the list calls before setData;
            // they stay 0 in holders that don't override it.
            ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), index_pic, ImageLoaderUtil.loading_400, imgWidth, imgHeight);
        }
    }

    /**
     * Does nothing here; items with a big image size it.
     */
    public void setImageSize() {

    }

    /**
     * A tap on the item opens it; items that ask for it show their title in the read colour from
     * then on.
     */
    public void setListener(OnItemRemoveListener removeListener) {
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                if (needChangeTextColorWhenClick()) {
                    // The flag on the bean keeps the read colour when the item is bound again
                    // after recycling.
                    itemBean.setRead(true);
                    title_tv.setTextColor(READ_TITLE_COLOR);
                }
                goSubDetail(mContext, itemBean);
            }
        });
    }

    public boolean needChangeTextColorWhenClick() {
        return false;
    }

    /**
     * The view whose tap plays the item's video.
     */
    public void setVideoClick(View view) {
        this.videoView = view;
    }

    public void setVideoListener(MixList12OnVideoClicker onVideoClicker, int position) {
        // Only a view handed to setVideoClick gets a video tap; without one nothing is bound here.
        if (videoView != null) {
            bindVideo(videoView, onVideoClicker);
        }
    }

    /**
     * Feed items carry no video address: it comes with their feed detail, after which a tap on the
     * view plays it.
     */
    public void getYouLiaoNewsDetail(final View view, final MixList12OnVideoClicker onVideoClicker) {
        // Taken now, so that the answer can tell whether the holder still shows this item.
        final Mix12Bean bean = itemBean;
        HogeNewsFeedUtil.loadNewsDetails(bean.getThird_sec_id(), new INewsFeedsCallBack() {
            @Override
            public void onResponseSuccess(String result) {
                // A reply without video_url stores empty text, so a tap then opens the item
                // instead of playing.
                bean.setVideo_url(ConfigureUtils.getMultiValue(ConfigureUtils.toMap(result), "video_url", ""));
                // the holder may show another item by now
                if (bean == itemBean) {
                    bindVideo(view, onVideoClicker);
                }
            }

            // On an error the view keeps whatever tap it had before.
            @Override
            public void onResponseError(String error) {

            }
        });
    }

    /**
     * A tap plays the item's video when it has one, and opens the item otherwise.
     */
    private void bindVideo(View view, final MixList12OnVideoClicker onVideoClicker) {
        // The item and position are taken at bind time, so a tap acts on the item this listener
        // was bound for.
        final Mix12Bean bean = itemBean;
        final int index = position;
        view.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // Without a video clicker the tap also opens the item.
                if (onVideoClicker != null && !TextUtils.isEmpty(bean.getVideo_url())) {
                    onVideoClicker.onVideoClick(view, bean, index);
                } else {
                    goSubDetail(mContext, bean);
                }
            }
        });
    }

    /**
     * Opens the item in its module's detail screen, or its outlink, with its id in the bundle.
     */
    public void goSubDetail(Context context, Mix12Bean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("title", bean.getTitle());
        map.put("content_fromid", bean.getContent_fromid());
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        // The link is "module_id#?title=...&content_fromid=..." with the values encoded and in any
        // order; the empty class name stands for the module's detail screen, a null value is left
        // out, and a non-empty outlink wins.
        Go2Util.goTo(context, Go2Util.join(bean.getModule_id(), "", map), bean.getOutlink(), "", bundle);
    }
}
