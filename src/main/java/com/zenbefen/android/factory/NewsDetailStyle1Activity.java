/*
 * A news-detail screen variant that gives NewsDetailBaseActivity its layout, template name and
 * views, and adds its own share button, bottom-bar choice and anchored banner ad. When
 * buttom_comment_style2 is "1", the style-2 bottom bar is used and no share menu is added.
 * Otherwise the layout6 bottom bar and a share icon are used. setFooterLayout places the ad at the
 * bottom of rootLayout, and initGoogleAdView then sets the ad's bottom margin to the bottom bar's
 * measured height. updateLandScapeVideo sizes the video layout to the screen with width and height
 * swapped, and saves the web view's scroll position before scrolling it to the top.
 */
package com.zenbefen.android.factory;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.constants.NewsDetailModuleData;
import com.zenbefen.android.factory.modnewsdetailstyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.ScreenUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.NotchScreenUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.BaseActionBar;
import com.zenbefen.android.factory.views.NewsDetailBottomStyle2;
import com.zenbefen.android.factory.views.comp.CompGoogleAdBase;
import com.zenbefen.android.factory.views.comp.CompUtil;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

public class NewsDetailStyle1Activity extends NewsDetailBaseActivity {

    private CompGoogleAdBase mCompGoogleAd;
    /**
     * Menu id passed to addMenu and matched again in onMenuClick to open sharing.
     */
    private final int SHARE_MENU = 6;
    private LinearLayout ll_webview;

    @Override
    protected int getResId() {
        return R.layout.news_detail_layout_style1;
    }

    @Override
    protected void setFooterLayout() {
        if (!TextUtils.equals(buttom_comment_style2, "1")) {
            ImageView mAddImg = new ImageView(mContext);
            ThemeUtil.setImageResource(mAddImg, R.drawable.content_6_more_2x);
            // A 45dp square with 10dp padding on each side leaves 25dp for the icon.
            LinearLayout.LayoutParams mParms = new LinearLayout.LayoutParams(SizeUtils.dp2px(45), SizeUtils.dp2px(45));
            int dp10 = SizeUtils.dp2px(10);
            mAddImg.setPadding(dp10, dp10, dp10, dp10);
            mAddImg.setLayoutParams(mParms);
            actionBar.addMenu(SHARE_MENU, mAddImg,false);
        }

        //谷歌广告
        if (GoogleAdUnidMap != null && !TextUtils.isEmpty(GoogleAdUnidMap.get(Constants.allAnchorUnitId))) {
            // The banner is built only when a non-empty anchor unit id is configured, and it is
            // added only if getCompGoogleAd returns a view.
            mCompGoogleAd = CompUtil.getCompGoogleAd(mContext, GoogleAdUnidMap.get(Constants.allAnchorUnitId), Constants.CompGoogleAdBannerStyle);
            if (mCompGoogleAd != null) {
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The banner sits at the bottom of rootLayout; initGoogleAdView later lifts it above
                // the bottom bar.
                rootLayout.addView(mCompGoogleAd, mParams);

            }
        }

    }

    @Override
    public void onMenuClick(int menuId, View menuItem) {
        switch (menuId) {
            case BaseActionBar.BACK:
                finish();
                break;
            case SHARE_MENU:
                mNewsDetailUtil.goShareActivity(sign, bean, id, hgOutlink, isFavor);
                break;
        }
    }

    @Override
    protected void initView() {
        initBaseViews();

        news_wabao_img = findViewById(R.id.news_wabao_img);

        mEmptySpace = findViewById(R.id.empty_space);

        audio_container = findViewById(R.id.audio_container);

        mWebView = findViewById(R.id.webView);

        ll_webview = findViewById(R.id.ll_webview);

        // "1" selects the style-2 bottom bar; any other value, null included, selects layout6.
        if (TextUtils.equals("1", buttom_comment_style2)) {
            detailBottomView = findViewById(R.id.detail_bottom_style2);
        } else {
            detailBottomView = findViewById(R.id.detail_bottom_layout6);
        }

        setView();
    }

    @Override
    protected String getTemplate() {
        return "newspage.html";
    }

    @Override
    protected void handlerFavoriteAction(boolean favorite, boolean collect) {
        // Favorite state is sent only to the style-2 bottom bar; the layout6 bar gets nothing
        // here.
        if (detailBottomView instanceof NewsDetailBottomStyle2) {
            ((NewsDetailBottomStyle2) detailBottomView).favorCallBack(favorite);
        }
    }

    @Override
    protected void setActionTitle() {
        super.setActionTitle();
        // The configured custom title replaces the base title only when it is non-empty.
        String title = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/navCustomTitle", "");
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }
    }

    @Override
    protected void initGoogleAdView() {
        if (mCompGoogleAd != null) {
            // Default margin of 50dp, used when there is no bottom bar to measure.
            int webViewlayoutMarginBottom = Util.dip2px(50);

            if (detailBottomView != null) {
                // UNSPECIFIED specs let the bottom bar report its natural height even before it
                // has been laid out.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                detailBottomView.measure(w, h);
                webViewlayoutMarginBottom = detailBottomView.getMeasuredHeight();
            }

            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mCompGoogleAd.getLayoutParams();
            mParams.setMargins(0, 0, 0, webViewlayoutMarginBottom);
        }
    }

    @Override
    protected void updateLandScapeVideo() {
        boolean ignoreHeight = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, NewsDetailModuleData.videoPlayerOfFullScreenIgnoreHeightForAndroid, "0"));
        int videoHeight;
        if (ignoreHeight) {
            // With the flag set, only the status bar height is taken off, and only on notched
            // screens; for example HEIGHT 2340 with an 80px status bar gives 2260.
            videoHeight = Variable.HEIGHT - (NotchScreenUtil.hasNotch(mContext) ? statusBarHeight : 0);
        } else {
            boolean isNavBarShow = ScreenUtil.isNavigationBarShow(this);
            int bottomBarHeight = isNavBarShow ? ScreenUtil.getNavigationBarHeight(this) : 0;
            // Otherwise a visible navigation bar is taken off too; for example 2340 - 130 - 80 =
            // 2130 on a notched screen.
            videoHeight = Variable.HEIGHT - bottomBarHeight - (NotchScreenUtil.hasNotch(mContext) ? statusBarHeight : 0);
        }

        // AbsoluteLayout params take width, height, x and y, so the derived screen height becomes
        // the width and Variable.WIDTH the height, which fills the screen in landscape.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(videoHeight, Variable.WIDTH, 0, 0);

        mVideoViewLayout.setLayoutParams(params);

        // The scroll position is saved only when none is stored yet, so calling this again does
        // not overwrite it with 0.
        if (mCurrentPoint == 0) {
            mCurrentPoint = mWebView.getScrollY();
        }
        mWebView.setScrollY(0);// 回到顶部
    }

}
