/*
 * Binds the rows of a comment list. The base adapter holds the items, this class inflates one row
 * layout per holder, and each row is filled from a CommentBean. Each row gets the avatar, the user
 * name, the text and the formatted creation time. getViewHolder wraps an already inflated view,
 * while onCreateViewHolder inflates the row layout itself.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.db.FinalDb;
import com.zenbefen.android.factory.modshortvideostyle3.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

/**
 * The rows of the short video comments panel: each comment's avatar, name, text and time.
 */
public class ModShortVideoStyle3CommentAdapter extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {

    public ModShortVideoStyle3CommentAdapter(Context context, String sign, FinalDb fdb, String className) {
        super(context);
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating against the parent without attaching it gives the row its layout params from
        // the parent, and the list attaches it later.
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video3_comment_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        // The list must hold only CommentBean items, or this cast fails.
        CommentBean bean = (CommentBean) items.get(position);
        // The avatar is loaded as a 32-dp square, with default_avatar as its placeholder.
        holder.setImageView(R.id.short_video3_comment_avatar_iv, bean.getAvatar(), SizeUtils.dp2px(32), SizeUtils.dp2px(32), ImageLoaderUtil.default_avatar);
        holder.setTextView(R.id.short_video3_comment_name_tv, bean.getUsername());
        holder.setTextView(R.id.short_video3_comment_content_tv, bean.getContent());
        // create_time is converted to a long and then formatted by Util.getTimeHasNowYear.
        holder.setTextView(R.id.short_video3_comment_time_tv, Util.getTimeHasNowYear(ConvertUtils.toLong(bean.getCreate_time())));
    }
}
