/*
 * Shows a list of special entries as picture cards with titles and opens a detail screen when a
 * card is tapped. The constructor reads the module configuration for the given sign once and fixes
 * one picture size for all rows. Each bind reuses that size, loads the entry's picture and title,
 * and attaches a click handler that sends the entry's id, title and column fields to the detail
 * route.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbefen.android.factory.bean.SpecialBean;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;

import java.util.HashMap;
import java.util.Map;

public class ModSpecialStyle5ListAdapter extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {

    private Context mContext;
    private String sign;
    private int picWidth;
    private int picHeight;
    private float speicialListImageScale;
    private Map<String, String> module_data;

    public ModSpecialStyle5ListAdapter(Context context, String sign) {
        super(context);
        this.mContext = context;
        this.sign = sign;
        this.module_data = ConfigureUtils.getModuleData(sign);
        // Picture width is Variable.WIDTH less 30 converted by Util.toDip, and is shared by every
        // row.
        this.picWidth = Variable.WIDTH - Util.toDip(30.0F);
        // The height ratio comes from "attrs/specialListImageScale" in the module data, with
        // "0.362" used when the key is absent.
        this.speicialListImageScale = ConvertUtils.toFloat(ConfigureUtils.getMultiValue(module_data,"attrs/specialListImageScale","0.362"));
        // The cast truncates; for example, a width of 1000 with the default ratio gives (int)
        // 362.0 = 362.
        this.picHeight = (int) (picWidth * (speicialListImageScale));
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // With a null parent, the root's layout attributes from the XML are not applied, so the
        // picture size is set in code at bind time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.special5_list_item, null);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        super.onBindViewHolder(holder, position, isItem);
        // Assumes every item in the list is a SpecialBean; any other type throws
        // ClassCastException here.
        final SpecialBean bean = (SpecialBean) items.get(position);
        ImageView special5_list_indexpic = holder.retrieveView(R.id.special5_list_indexpic);
        ConstraintLayout.LayoutParams rlp = (ConstraintLayout.LayoutParams) special5_list_indexpic.getLayoutParams();
        // A view with no layout params gets new ones of the computed size.
        if (rlp == null) {
            rlp = new ConstraintLayout.LayoutParams(picWidth, picHeight);
        }
        // The size is reapplied on every bind because recycled holders may carry params from
        // elsewhere.
        rlp.width = picWidth;
        rlp.height = picHeight;
        special5_list_indexpic.setLayoutParams(rlp);

        ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), special5_list_indexpic);

        holder.setTextView(R.id.special5_list_title, bean.getTitle());
        // The handler captures this bind's bean, so a tap opens the entry shown in the row at that
        // moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   Map<String, String> data = new HashMap<>();
                                                   data.put("id", bean.getId());
                                                   data.put("title", bean.getTitle());
                                                   data.put("column_id", bean.getColumn_id());
                                                   data.put("column_name", bean.getColumn_name());

                                                   Go2Util.goTo(mContext, Go2Util.join(sign, "ModSpecialStyle5Detail1", data), "", "", null);
                                               }
                                           }
        );

    }

}
