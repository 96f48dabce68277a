/*
 * A row of style 5 with a title and three pictures side by side. assignView gathers the pictures
 * into pics, setImageSize gives each one the same third-of-width 4:3 size used by
 * ModSpecialStyle5UI2, and setData fills them from the item's child_datas. assignView must run
 * before the other two methods, because both of them walk pics.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.modspecial5.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.List;

/**
 * 标题+三图: the item's first three pictures (child_datas), or its own picture when it has none.
 */
public class ModSpecialStyle5UI3 extends ModSpecialStyle5BaseUI {
    private RoundedImageView[] pics;

    public ModSpecialStyle5UI3(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.special5_detail_item3, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();
        // super.assignView runs first so that index_pic is read after it; it becomes pics[0],
        // ahead of the layout's second and third picture views.
        pics = new RoundedImageView[]{index_pic, retrieveView(R.id.index_pic2), retrieveView(R.id.index_pic3)};
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        imgWidth = (Variable.WIDTH - Util.dip2px(40)) / 3;
        imgHeight = imgWidth * 3 / 4;
        for (RoundedImageView pic : pics) {
            if (imgWidth > 0 && imgHeight > 0) {
                pic.getLayoutParams().width = imgWidth;
                pic.getLayoutParams().height = imgHeight;
            }
        }
    }

    @Override
    public void setData(SpecialContent bean, int position) {
        super.setData(bean, position);
        List<String> childs = bean.getChild_datas();
        // With two children, pictures 0 and 1 load them and picture 2 is hidden. Picture 0 is
        // never hidden or loaded here when there is no child for it, so it keeps its earlier
        // content.
        for (int k = 0; k < pics.length; k++) {
            pics[k].setCornerRadius(imageRadius);
            if (childs != null && k < childs.size()) {
                Util.setVisibility(pics[k], View.VISIBLE);
                ImageLoaderUtil.loadingImg(mContext, childs.get(k), pics[k], ImageLoaderUtil.loading_50, imgWidth, imgHeight);
            } else if (k > 0) {
                // INVISIBLE rather than GONE keeps the space of the hidden picture, so the
                // pictures that are shown stay in their places.
                Util.setVisibility(pics[k], View.INVISIBLE);
            }
        }
    }
}
