/*
 * View holder for a large-image list item. On top of the base binding it shows an optional super
 * title, and shows or hides a live-state badge depending on whether a css id was given. It limits
 * title lines from per-style settings and sizes the image to nearly the full screen width. In
 * assignView it hooks video clicks on the image, and in setVideoListener it adds an extra detail
 * lookup for items that carry a channel tag.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.zenbefen.android.factory.adapter.MixList12OnVideoClicker;
import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.modmixliststyle12.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.Map;

public class ModMixListStyle12UI4 extends ModMixListStyle12BaseUI {
    /**
     * Settings for this row, parsed from listStyleData under the key "4", or under css_id when one
     * is set. It is null when listStyleData is null.
     */
    protected Map<String, String> listStyleInfo4;

    public ModMixListStyle12UI4(Context aty, ViewGroup parent) {
        super(aty, LayoutInflater.from(aty).inflate(R.layout.mix12_ui4, parent, false));
    }

    /**
     * With a non-empty css id, setData shows the live badge and reads style settings under that id
     * instead of "4".
     */
    public ModMixListStyle12UI4(Context aty, ViewGroup parent, String cssId) {
        this(aty, parent);
        this.css_id = cssId;
    }

    private String css_id;
    private ImageView liveIv;

    @Override
    public void assignView() {
        super.assignView();
        liveIv = retrieveView(R.id.live_state_iv);
        setVideoClick(index_pic);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setData(Mix12Bean bean, int position) {
        super.setData(bean, position);
        String superTitle = bean.getSuper_title();
        if (!TextUtils.isEmpty(superTitle)) {
            retrieveView(R.id.super_title_layout).setVisibility(View.VISIBLE);
            ((TextView) retrieveView(R.id.super_title)).setText(superTitle);
        } else {
            retrieveView(R.id.super_title_layout).setVisibility(View.GONE);
        }
        // Without a css id the badge is hidden.
        if (TextUtils.isEmpty(css_id)) {
            Util.setVisibility(liveIv, View.GONE);
            listStyleInfo4 = listStyleData == null ? null : ConfigureUtils.toMap(ConfigureUtils.getMultiValue(listStyleData, "4", ""));
        } else {
            Util.setVisibility(liveIv, View.VISIBLE);
            // Ids 35, 36 and 37 choose the preview, live and review images. Any other id leaves
            // the badge visible with whatever image it already has.
            switch (css_id) {
                case "35"://直播预告
                    ThemeUtil.setImageResource(liveIv, R.drawable.mix12_live_preview);
                    break;
                case "36"://直播中
                    ThemeUtil.setImageResource(liveIv, R.drawable.mix12_living);
                    break;
                case "37"://直播回顾
                    ThemeUtil.setImageResource(liveIv, R.drawable.mix12_live_review);
                    break;
            }
            listStyleInfo4 = listStyleData == null ? null : ConfigureUtils.toMap(ConfigureUtils.getMultiValue(listStyleData, css_id, ""));
        }
        // The max line count changes only when the setting is non-empty. Otherwise the limit from
        // the layout, or one set by an earlier bind of this reused holder, stays in effect.
        String titleLineNum = ConfigureUtils.getMultiValue(listStyleInfo4, "titleLineNum", "");
        if (!TextUtils.isEmpty(titleLineNum)) {
            int titleLineNumInt = ConvertUtils.toInt(titleLineNum);
            title_tv.setMaxLines(titleLineNumInt);
        }
    }

    @Override
    public void setImageSize() {
        // The image width is the screen width minus 30dp, and its height is width × bigImageScale.
        // Example: 1080px minus 90px (30dp at density 3) gives 990; with a scale of 0.5 the height
        // is 495. The container's height is set to match.
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(30);
        imgHeight = (int) (imgWidth * bigImageScale);
        index_layout.getLayoutParams().height = imgHeight;
    }

    @Override
    public void setVideoListener(final MixList12OnVideoClicker onVideoClicker, int position) {
        super.setVideoListener(onVideoClicker, position);
        // Only items with a non-empty channel tag also get getYouLiaoNewsDetail wired to the
        // image.
        if (!TextUtils.isEmpty(itemBean.getChannelTag())) {
            getYouLiaoNewsDetail(index_pic, onVideoClicker);
        }
    }

    @Override
    public boolean needChangeTextColorWhenClick() {
        return true;
    }
}
