/*
 * A video-on-demand detail screen. initSingleView binds the views, picks the bottom bar from
 * buttom_comment_style2 and, when an anchor ad unit id is configured, adds a Google banner to
 * rootLayout. initGoogleAdView then lifts that banner above the bottom bar. When the
 * vodDetailTopRightIsCollect config read in initModuleData is "1", a favorite icon in the action
 * bar replaces the default top-right layout and the back button. Its click reaches faver through
 * onMenuClick, and handlerFavoriteAction updates its icon. Turning to landscape hides the icon and
 * shows the video title.
 */
package com.zenbefen.android.factory;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.constants.NewsDetailModuleData;
import com.zenbefen.android.factory.modnewsdetailstyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.views.NewsDetailBottomStyle2;
import com.zenbefen.android.factory.views.comp.CompGoogleAdBase;
import com.zenbefen.android.factory.views.comp.CompUtil;

/**
 * 视频点播详情页
 * （modnewsdetailstyle1）
 */

public class VideoDetailStyle1Activity extends VideoDetailBaseActivity {

    /**
     * Created only in collect mode; null otherwise, which the later methods check.
     */
    private ImageView favorMenu;
    /**
     * Menu id shared by actionBar.addMenu and onMenuClick to recognise the favorite icon.
     */
    private final int FAVOR_ID = 512;

    /**
     * "1" turns on collect mode; the default is "0".
     */
    private String vodDetailTopRightIsCollect;

    private LinearLayout ll_webview;
    /**
     * Stays null when no anchor unit id is set or CompUtil returns no banner.
     */
    private CompGoogleAdBase mCompGoogleAd;

    @Override
    protected int getResId() {
        return R.layout.news_detail_layout_style1;
    }

    @Override
    protected void initSingleView() {
        mEmptySpace = findViewById(R.id.empty_space);
        mWebView = findViewById(R.id.webView);
        news_wabao_img = findViewById(R.id.news_wabao_img);
        video_back = findViewById(R.id.video_back);
        video_more = findViewById(R.id.video_more);
        video_play_img = findViewById(R.id.video_play_img);
        video_img = findViewById(R.id.video_img);
        video_layout = findViewById(R.id.video_layout);
        ll_webview = findViewById(R.id.ll_webview);
        // A value of "1" selects the style2 bar, which handlerFavoriteAction also notifies of
        // favorite changes.
        if(TextUtils.equals("1",buttom_comment_style2)){
            detailBottomView = findViewById(R.id.detail_bottom_style2);
        }else{
            detailBottomView = findViewById(R.id.detail_bottom_layout6);
        }

        video_download = findViewById(R.id.video_download);

        // The anchored banner is created only when an anchor unit id is configured, and is pinned
        // to the bottom centre of rootLayout.
        if (GoogleAdUnidMap != null && !TextUtils.isEmpty(GoogleAdUnidMap.get(Constants.allAnchorUnitId))) {
            mCompGoogleAd = CompUtil.getCompGoogleAd(mContext, GoogleAdUnidMap.get(Constants.allAnchorUnitId), Constants.CompGoogleAdBannerStyle);
            if (mCompGoogleAd != null) {
                RelativeLayout.LayoutParams compGoogleAdParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                compGoogleAdParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                compGoogleAdParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rootLayout.addView(mCompGoogleAd,compGoogleAdParams);
            }
        }
    }

    @Override
    protected void initGoogleAdView() {
        if (mCompGoogleAd != null) {
            // Falls back to 50 dip when there is no bottom bar to measure.
            int marginBottom = Util.dip2px(50);
            if (detailBottomView != null) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);

                // Measuring with UNSPECIFIED gives the bar's natural height before layout, so a
                // bar measured at 56 px yields a 56 px bottom margin for the banner.
                detailBottomView.measure(w, h);

                marginBottom = detailBottomView.getMeasuredHeight();
            }
            // Casts to RelativeLayout params, which holds because initSingleView added the banner
            // with those params.
            RelativeLayout.LayoutParams compGoogleAdParams = (RelativeLayout.LayoutParams) mCompGoogleAd.getLayoutParams();
            compGoogleAdParams.setMargins(0,0,0,marginBottom);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMenuClick(int menuId, View view) {
        super.onMenuClick(menuId, view);
        if( menuId == FAVOR_ID) {
            // The config is checked again so that the menu id triggers faver only in collect mode.
            if(TextUtils.equals("1",vodDetailTopRightIsCollect)){
                faver();
            }
        }
    }

    @Override
    protected void initModuleData() {
        super.initModuleData();
        vodDetailTopRightIsCollect = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, NewsDetailModuleData.vodDetailTopRightIsCollect, "0");
    }

    @Override
    protected void setTopRightLayout() {
        if(TextUtils.equals("1",vodDetailTopRightIsCollect)){
            // In collect mode the action bar becomes a transparent strip with no title or divider,
            // holding only the favorite icon.
            actionBar.setBackgroundColor(Color.TRANSPARENT);
            actionBar.setTitle("");
            actionBar.setDividerColor(Color.TRANSPARENT);
            RelativeLayout mLayout = new RelativeLayout(mContext);
            final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(Util.toDip(30), Util.toDip(29));
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);

            favorMenu = new ImageView(mContext);
            favorMenu.setPadding(0,0, Util.toDip(8),0);
            mLayout.addView(favorMenu,titleParams);
            ThemeUtil.setImageResource(mContext, favorMenu, R.drawable.news_detail_icon_xinhuashe_favor);

            actionBar.addMenu(FAVOR_ID, mLayout, false);
            actionBar.setVisibility(View.VISIBLE);
            actionBar.setTitle("");
            Util.setVisibility(actionBar.getTitleView(), View.GONE);
            // The back button is hidden in this mode.
            Util.setVisibility(video_back, View.GONE);
        }else{
            super.setTopRightLayout();
        }
    }

    @Override
    protected void handlerFavoriteAction(boolean isFavor) {
        super.handlerFavoriteAction(isFavor);
        // favorMenu exists only in collect mode; the icon shows the favored or plain drawable.
        if(favorMenu != null){
            ThemeUtil.setImageResource(favorMenu, isFavor? R.drawable.news_detail_icon_xinhuashe_favored : R.drawable.news_detail_icon_xinhuashe_favor);
        }
        if(detailBottomView instanceof NewsDetailBottomStyle2){
            ((NewsDetailBottomStyle2) detailBottomView).favorCallBack(isFavor);
        }
    }

    @Override
    protected void faver() {
        super.faver();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the favorite icon is hidden and the player shows the bean's title, or an
        // empty title before the detail has loaded.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            Util.setVisibility(favorMenu, View.GONE);
            mVideoViewLayout.setShowTitle(true);
            mVideoViewLayout.setVideoTitle(bean != null ? bean.getTitle() : "");

        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            // Returning to portrait shows the icon again; Util.setVisibility is handed favorMenu
            // even when it is null.
            Util.setVisibility(favorMenu, View.VISIBLE);
        }
    }

    @Override
    protected String getTemplate() {
        // Page template for the web view content of this style.
        return "newspage.html";
    }
}
