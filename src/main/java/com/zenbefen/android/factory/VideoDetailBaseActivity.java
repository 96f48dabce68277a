package com.zenbefen.android.factory;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.util.VideoDownloadIcon;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import org.json.JSONObject;

/**
 * Base of the video detail pages: the detail page with the video's header (cover, play button,
 * back, more, download) over the content, in which the page's player plays the video; in landscape
 * the header fills the screen.
 */
public abstract class VideoDetailBaseActivity extends NewsDetailBaseActivity {
    protected ImageView video_back;
    protected ImageView video_more;
    protected ImageView video_play_img;
    protected ImageView video_img;
    protected RelativeLayout video_layout;
    protected VideoDownloadIcon video_download;

    @Override
    protected void initView() {
        // The player is made first, and the page's views are found next, because setView needs
        // video_layout.
        initBaseViews();
        initSingleView();
        setView();
        setTopRightLayout();
    }

    /**
     * Finds the page's views.
     */
    protected void initSingleView() {
    }

    /**
     * The header: 16:9 of the width.
     */
    @Override
    protected void setView() {
        super.setView();
        // With a width of 1080 the header is 607 high.
        video_layout.getLayoutParams().height = Variable.WIDTH * 9 / 16;
        video_layout.setVisibility(View.VISIBLE);
    }

    /**
     * The page's own back and more lie over the video, so the action bar is hidden.
     */
    protected void setTopRightLayout() {
        actionBar.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // initSingleView must have found all four views, since each one gets this listener.
        for (View view : new View[]{video_back, video_more, video_play_img, video_img}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == video_back) {
            finish();
        } else if (v == video_more) {
            // More opens the same share as the bar's share button.
            mNewsDetailUtil.goShareActivity(sign, bean, id, hgOutlink, isFavor);
        } else if (v == video_play_img || v == video_img) {
            playVideo();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void showSuccessPage(JSONObject jsonobj, NewsDetailBean detailBean, boolean isRefresh) {
        super.showSuccessPage(jsonobj, detailBean, isRefresh);
        // The cover is requested at the header's 16:9 size.
        ImageLoaderUtil.loadingImg(mContext, bean.getIndexpic(), video_img, ImageLoaderUtil.loading_400, Variable.WIDTH, Variable.WIDTH * 9 / 16);
        if (video_download != null) {
            video_download.setVideo(bean.getVideo_url(), bean.getTitle());
        }
    }

    @Override
    protected void handlerFavoriteAction(boolean favorite, boolean collect) {
        // collect is dropped; these pages see only the state.
        handlerFavoriteAction(favorite);
    }

    /**
     * The favourite state, as loaded or changed.
     */
    protected void handlerFavoriteAction(boolean isFavor) {
    }

    /**
     * The video plays over the cover, under the page's back and more (so without its own back); a
     * video with no address shows the tip instead.
     */
    @Override
    protected void playVideo() {
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getVideo_url())) {
            showToast(getString(R.string.no_video));
            return;
        }
        if (mVideoViewLayout.getParent() == null) {
            // At index 2 the player lies over the header's first two children and under the later
            // ones. The page's back and more stay on top, so the player's own back is hidden.
            video_layout.addView(mVideoViewLayout, 2, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mVideoViewLayout.setBackVisible(false);
        }
        mVideoViewLayout.play(bean.getVideo_url());
    }

    @Override
    protected void updateLandScapeVideo() {
        // The params object is changed in place, so requestLayout is needed for the new height to
        // apply.
        video_layout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        video_layout.requestLayout();
    }

    @Override
    protected void updatePortraitVideo() {
        video_layout.getLayoutParams().height = Variable.WIDTH * 9 / 16;
        video_layout.requestLayout();
        mVideoViewLayout.setShowTitle(false);
    }
}
