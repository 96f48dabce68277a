/*
 * View holder that shows an item's commentList as a horizontal zooming carousel, with a title line
 * for the centred card and a row of page dots. assignView sizes the carousel and builds it once
 * per holder. setData swaps the adapter data and rebuilds the dots. The carousel's
 * centre-selection listener keeps mCurrentPosition, the title text and the selected dot in step.
 * Tapping the title or the centred card opens that sub-item through goSubDetail.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.ModMixListStyle12Item49Adapter;
import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle12.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.carousellayoutlayoutmanager.CarouselLayoutManager;
import com.zenbefen.android.factory.util.carousellayoutlayoutmanager.CarouselZoomPostLayoutListener;
import com.zenbefen.android.factory.util.carousellayoutlayoutmanager.CenterScrollListener;
import com.zenbefen.android.factory.util.carousellayoutlayoutmanager.DefaultChildSelectionListener;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

public class ModMixListStyle12UI49 extends ModMixListStyle12BaseUI {
    private Mix12NestedRecyclerView recyclerView;
    private TextView txt_title;
    private LinearLayout mIndicatorLayout;
    /**
     * Dot sizes in pixels. indicator_select_Diameter is extra width added to the selected dot; it
     * is set to 0, so the selected dot is the same size as the others.
     */
    int indicatorDiameterWidth;
    int indicatorDiameterHeight;
    int indicatorSpace;
    int indicator_select_Diameter;
    /**
     * Index 0 is the unselected dot drawable and index 1 the selected one. Both are typed Object,
     * so users check with instanceof before applying them.
     */
    private Object[] page_indicatorId;
    /**
     * One dot per commentList entry, in list order, so changeIndicator can index it by adapter
     * position.
     */
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    private ModMixListStyle12Item49Adapter mAdapter;
    /**
     * The last centre position reported by the carousel, which is -1 when no card is centred.
     */
    private int mCurrentPosition;

    public ModMixListStyle12UI49(Context aty, ViewGroup parent) {
        super(aty, LayoutInflater.from(aty).inflate(R.layout.mix12_ui49, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();
        // Cards are 75% of the screen width with a 281:158 aspect ratio. Example: 1080 gives a
        // width of 810, and 810*158/281 = 455 after integer truncation. The recycler's height is
        // set to that value.
        imgWidth = (int) (Variable.WIDTH * 0.75);
        imgHeight = imgWidth * 158 / 281;
        recyclerView = retrieveView(R.id.recyclerView);
        txt_title = retrieveView(R.id.txt_title);
        mIndicatorLayout = retrieveView(R.id.ll_indicator_layout);
        // The title is 2 smaller than titleFontSize; setTextSize(float) uses sp.
        txt_title.setTextSize(titleFontSize - 2);
        recyclerView.getLayoutParams().height = imgHeight;
        mAdapter = new ModMixListStyle12Item49Adapter(mContext, indexPicRadian);
        initRecyclerView(new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true));
    }

    @Override
    public void setData(Mix12Bean bean, int position) {
        super.setData(bean, position);
        // The empty list is stored back on the bean, so the listeners and initPageIndicator, which
        // call getCommentList().size() without a null check, always get a list.
        if(bean.getCommentList()==null){
            bean.setCommentList(new ArrayList<Mix12Bean>());
        }
        mAdapter.setData(bean.getCommentList());
        initPageIndicator();
    }

    @Override
    public void setListener(OnItemRemoveListener removeListener) {
        txt_title.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // mCurrentPosition is -1 while no item is centred, or left over from an earlier
                // bean; the tap opens only a position in the list.
                if(mCurrentPosition >= 0 && mCurrentPosition< itemBean.getCommentList().size()){
                    goSubDetail(mContext,itemBean.getCommentList().get(mCurrentPosition));
                }
            }
        });
    }


    /**
     * Uses a zoom factor of 0.13 for non-centre cards, at most 2 visible items, and
     * CenterScrollListener so scrolling settles on a card.
     */
    private void initRecyclerView(CarouselLayoutManager layoutManager) {

        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener(0.13f));
        layoutManager.setMaxVisibleItems(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // enable center post touching on item and item click listener
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new CenterScrollListener());
        DefaultChildSelectionListener.initCenterItemListener(new DefaultChildSelectionListener.OnCenterItemClickListener() {
            @Override
            public void onCenterItemClicked(@NonNull final RecyclerView recyclerView, @NonNull final CarouselLayoutManager carouselLayoutManager, @NonNull final View v) {
                // The tapped child's layout position is used directly as an index into the current
                // bean's commentList.
                final int position = recyclerView.getChildLayoutPosition(v);
                goSubDetail(mContext, itemBean.getCommentList().get(position));
            }
        }, recyclerView, layoutManager);

        layoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(final int adapterPosition) {
                // Stored before the -1 check, so the title tap sees -1 while nothing is centred.
                mCurrentPosition = adapterPosition;
                if (-1 != adapterPosition) {
                    final ArrayList<Mix12Bean> commentList = itemBean.getCommentList();
                    if (commentList != null) {
                        if (adapterPosition < commentList.size()) {
                            Util.setText(txt_title, commentList.get(adapterPosition).getTitle());
                        }
                    }
                    changeIndicator(adapterPosition);
                }
            }
        });
    }

    /**
     * Called on every bind. It creates one 5dp dot with 3dp margins on each side per comment,
     * makes the first dot the selected MAIN_COLOR drawable and the rest the light one. An empty
     * list leaves the layout visible with no dots.
     */
    public void initPageIndicator() {
        Util.setVisibility(mIndicatorLayout, View.VISIBLE);
        indicatorDiameterWidth = Util.dip2px(5);
        indicatorDiameterHeight = Util.dip2px(5);
        indicatorSpace = Util.dip2px(3);
        indicator_select_Diameter = 0;
        // 未选中 / 选中的指示点
        page_indicatorId = new Object[]{ShapeUtil.getDrawable(SizeUtils.dp2px(2.5f), Color.parseColor("#FFDCE8FB")),
                ShapeUtil.getDrawable(SizeUtils.dp2px(2.5f), Variable.MAIN_COLOR)};

        if (mIndicatorLayout == null)
            return;
        mIndicatorLayout.removeAllViews();
        mPointViews.clear();
        for (int i = 0; i < itemBean.getCommentList().size(); i++) {
            ImageView view = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorDiameterWidth, indicatorDiameterHeight);
            params.leftMargin = params.rightMargin = indicatorSpace;
            Object drawable;
            // An empty mPointViews means this is the first dot, which starts out selected.
            if (mPointViews.isEmpty()) {
                drawable = page_indicatorId[1];
                params.height = indicatorDiameterHeight;
                params.width = indicatorDiameterWidth + indicator_select_Diameter;
            } else {
                drawable = page_indicatorId[0];
            }
            if (drawable instanceof Drawable) {
                view.setBackgroundDrawable((Drawable) drawable);
            }
            mPointViews.add(view);
            mIndicatorLayout.addView(view, params);
        }
    }

    /**
     * Each pass reapplies the selected drawable and size to the dot at position, then resets dot i
     * to unselected unless i equals position, so exactly one dot ends up selected. position must
     * be a valid index into mPointViews.
     */
    private void changeIndicator(int position) {
        for (int i = 0; i < mPointViews.size(); i++) {
            LinearLayout.LayoutParams params;
            if (page_indicatorId[1] instanceof Drawable) {
                params = (LinearLayout.LayoutParams) mPointViews.get(position).getLayoutParams();
                params.width = indicatorDiameterWidth + indicator_select_Diameter;
                params.height = indicatorDiameterHeight;
                mPointViews.get(position).setBackgroundDrawable((Drawable) page_indicatorId[1]);
                mPointViews.get(position).setLayoutParams(params);
            }
            if (position != i && page_indicatorId[0] instanceof Drawable) {
                mPointViews.get(i).setBackgroundDrawable((Drawable) page_indicatorId[0]);
                params = (LinearLayout.LayoutParams) mPointViews.get(i).getLayoutParams();
                params.width = indicatorDiameterWidth;
                params.height = indicatorDiameterHeight;
                mPointViews.get(i).setLayoutParams(params);
            }
        }
    }
}
