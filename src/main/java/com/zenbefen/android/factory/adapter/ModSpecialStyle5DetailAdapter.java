/*
 * Lists special-topic detail items: each SpecialContent's cssid becomes a view type, and
 * onCreateViewHolder maps that type to one of the ModSpecialStyle5 UI holders. Binding pushes the
 * sign, image size, data, listeners and the video-play listener into the holder in that order.
 * Module data supplies the fallback style for unknown types and a per-type image corner radius.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.ui.ModSpecialStyle5BaseUI;
import com.zenbefen.android.factory.ui.ModSpecialStyle5CloumnUI;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI1;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI13;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI16;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI2;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI3;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI36;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI4;
import com.zenbefen.android.factory.ui.ModSpecialStyle5UI60;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.util.ConvertUtils;

import java.util.Map;

public class ModSpecialStyle5DetailAdapter extends BaseSimpleRecycleAdapter<ModSpecialStyle5BaseUI> {
    private Context mContext;
    private String sign;//模块标识
    private Map<String, String> moduleData;
    public static final int TYPE_SPECIAL_HEADER = 100;   //专题头布局
    private int speicialListDefaultStyle;
    private OnClickEffectiveListener listener;

    public void setVideoPlayListener(OnClickEffectiveListener listener) {
        this.listener = listener;
    }

    /**
     * With this constructor moduleData stays null and speicialListDefaultStyle stays 0, so unknown
     * view types always get ModSpecialStyle5UI2.
     */
    public ModSpecialStyle5DetailAdapter(Context context, String sign) {
        super(context);
        mContext = context;
        this.sign = sign;
    }

    public ModSpecialStyle5DetailAdapter(Context context, String sign, Map<String, String> moduleData) {
        super(context);
        mContext = context;
        this.sign = sign;
        this.moduleData = moduleData;
        // Falls back to 2 when the attribute is missing. Only the value 9 changes which holder
        // unknown types get.
        speicialListDefaultStyle = ConfigureUtils.getMultiNum(moduleData, "attrs/speicialListDefaultStyle", 2);
    }

    /**
     * Returns null for a position outside the adapter's item count instead of throwing.
     */
    public SpecialContent getItemData(int position) {
        if (position >= 0 && getAdapterItemCount() > position) {
            return (SpecialContent) items.get(position);
        }
        return null;
    }

    @Override
    public ModSpecialStyle5BaseUI getViewHolder(View itemView) {
        return new ModSpecialStyle5BaseUI(mContext, itemView);
    }

    /**
     * An empty cssid gives type 2 and "special_header" gives TYPE_SPECIAL_HEADER. Any other cssid
     * is parsed as a number with 2 as the fallback, so "36" gives 36 and the UI36 holder.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        SpecialContent content = (SpecialContent) items.get(position);

        String viewType = content.getCssid();

        if (Util.isEmpty(viewType)) {
            return 2;
        }

        if (TextUtils.equals("special_header", content.getCssid())) {  //专题详情页添加头布局
            return TYPE_SPECIAL_HEADER;
        } else {
            return ConvertUtils.toInt(viewType, 2);
        }
    }

    @Override
    public ModSpecialStyle5BaseUI onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        ModSpecialStyle5BaseUI holder = null;
        // Several types share a holder: 3 and 5, 4 and 21, 9 and 36, and 2 with 10 and 40. Any
        // other number uses the configured default style.
        switch (viewType) {
            case TYPE_SPECIAL_HEADER:
                holder = new ModSpecialStyle5CloumnUI(mContext, parent);
                break;
            case 1:
                holder = new ModSpecialStyle5UI1(mContext, parent);
                break;
            case 2:
                holder = new ModSpecialStyle5UI2(mContext, parent);
                break;
            case 3:
            case 5:
                holder = new ModSpecialStyle5UI3(mContext, parent);
                break;
            case 4:
            case 21:
                holder = new ModSpecialStyle5UI4(mContext, parent);
                break;
            case 9:
            case 36:
                holder = new ModSpecialStyle5UI36(mContext, parent);
                break;
            case 13:
                holder = new ModSpecialStyle5UI13(mContext, parent);
                break;
            case 16:
                holder = new ModSpecialStyle5UI16(mContext, parent);
                break;
            case 10:
            case 40:
                holder = new ModSpecialStyle5UI2(mContext, parent);
                break;
            case 60:
                holder = new ModSpecialStyle5UI60(mContext, parent);
                break;
            default:
                if (speicialListDefaultStyle == 9) {
                    holder = new ModSpecialStyle5UI36(mContext, parent);
                } else {
                    holder = new ModSpecialStyle5UI2(mContext, parent);
                }
                break;
        }
        // The radius is looked up by the raw view type, not the holder chosen. For example, type 5
        // reads attrs/_listStyleSet/5/indexPicRadian even though it renders with UI3.
        holder.assignView();
        holder.setImageRadius(getRadius(viewType));
        return holder;
    }

    @Override
    public void onBindViewHolder(ModSpecialStyle5BaseUI holder, int position, boolean isItem) {
        // The base adapter binds first, then the holder is configured in order: the sign, then the
        // image size, before the data is set.
        super.onBindViewHolder(holder, position, isItem);
        final SpecialContent contentBean = (SpecialContent) items.get(position);
        holder.setParams(sign);
        holder.setImageSize();
        holder.setData(contentBean, position);
        holder.setListener();
        holder.setVideoListener(holder, listener, position);
    }

    /**
     * View type 0 reads style 2's setting. The configured value is in dp, defaults to "0", and is
     * converted to pixels, so 8 becomes 8dp in px.
     */
    private int getRadius(int viewType) {
        String radiusPath = "attrs/_listStyleSet/" + (viewType == 0 ? 2 : viewType) + "/indexPicRadian";
        return Util.dip2px(ConvertUtils.toInt(ConfigureUtils.getMultiValue(moduleData, radiusPath, "0")));
    }
}
