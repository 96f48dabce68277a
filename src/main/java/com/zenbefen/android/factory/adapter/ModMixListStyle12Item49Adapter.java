/*
 * Shows the cards of a carousel. setData hands over the list, and each card is inflated at a fixed
 * width and bound to its item's image. The card size is worked out once in the constructor from
 * Variable.WIDTH. The same size is used both for the view and for the requested image, so the
 * constructor needs WIDTH to be set already.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.modmixliststyle12.R;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import java.util.ArrayList;

/**
 * The cards of the style 49 carousel: each item's image, 75% of the screen width at 281:158, with
 * rounded corners.
 */
public class ModMixListStyle12Item49Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    private final Context mContext;
    private final int radius;
    private final int cardWidth;
    private final int cardHeight;
    private ArrayList<Mix12Bean> items = new ArrayList<>();

    public ModMixListStyle12Item49Adapter(Context context, int radius) {
        this.mContext = context;
        this.radius = radius;
        // For example, WIDTH 1080 gives cardWidth 810, and 810 × 158 / 281 = 455 (integer
        // division) gives cardHeight 455.
        cardWidth = (int) (Variable.WIDTH * 0.75);
        cardHeight = cardWidth * 158 / 281;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every card. A null list would
     * fail in getItemCount.
     */
    public void setData(ArrayList<Mix12Bean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(mContext).inflate(R.layout.mix12_item49, parent, false);
        // Only the width is forced here; the card's height comes from the layout file.
        card.getLayoutParams().width = cardWidth;
        ((RoundedImageView) card.findViewById(R.id.mix12_card_pic)).setCornerRadius(radius);
        return new RVBaseViewHolder(card);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // The image is requested at the card's size, with loading_400 shown until it arrives.
        holder.setImageView(R.id.mix12_card_pic, items.get(position).getImgUrl(), cardWidth, cardHeight, ImageLoaderUtil.loading_400);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
