package com.zenbefen.android.factory;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.player.VideoPlayerView;
import com.zenbefen.android.factory.simpleutil.NewsDetailDBReadUtil;
import com.zenbefen.android.factory.simpleutil.NewsDetailPresenter;
import com.zenbefen.android.factory.simpleutil.NewsDetailUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.view.NewsDetailBottomBase;
import com.zenbefen.android.factory.views.ObservableWebView;
import com.zenbefen.android.factory.views.swipeback.SwipeBackActivity;
import com.zenbefen.android.util.ConvertUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

/**
 * Base of the detail pages of an article or a video (extras: sign, id). It loads the content
 * (NewsDetailPresenter), shows it in the web view through the page's asset template, and gives the
 * bottom bar's comment, favourite (kept in the local database) and share, the page's player for the
 * video of an article, and full screen in landscape.
 */
public abstract class NewsDetailBaseActivity extends SwipeBackActivity implements View.OnClickListener {
    // the link of the template's video block: a tap plays the article's video in the page's player
    protected static final String VIDEO_LINK = "video://play";

    protected String id;
    // the app page that a shared link opens (_hgOutLink)
    protected String hgOutlink = "news/newsDetail";
    protected String buttom_comment_style2;
    protected Map<String, String> GoogleAdUnidMap;
    protected String LOCAL_PATH = "file:///android_asset";
    protected NewsDetailBean bean;
    protected boolean isFavor;
    protected int statusBarHeight;
    // where the article was read before landscape
    protected int mCurrentPoint;
    private int actionBarVisibility;

    protected WebView mWebView;
    protected NewsDetailBottomBase detailBottomView;
    protected ImageView news_wabao_img;
    protected View mEmptySpace;
    protected AbsoluteLayout audio_container;
    protected VideoPlayerView mVideoViewLayout;

    protected NewsDetailUtil mNewsDetailUtil;
    protected NewsDetailPresenter mNewsDetailPresenter;
    protected NewsDetailDBReadUtil mNewsDetailDBReadUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers are made first because the later setup steps and the first load use them.
        mNewsDetailUtil = new NewsDetailUtil(mContext);
        mNewsDetailPresenter = new NewsDetailPresenter(this);
        mNewsDetailDBReadUtil = new NewsDetailDBReadUtil(fdb);
        // getIdentifier returns 0 when the platform has no such dimension, and then the height is
        // taken as 0.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        // The extras are read before the layout is set, so the views, the action bar and the
        // request can use id and the module settings.
        getBundleData();
        initModuleData();
        setContentView(getResId());
        initView();
        setFooterLayout();
        setActionTitle();
        initGoogleAdView();
        setListener();
        // This is recorded after initView and setTopRightLayout may have hidden the bar, so
        // portrait restores the state the page chose, not always VISIBLE.
        actionBarVisibility = actionBar.getVisibility();
        // Loading starts last, once the views that showSuccessPage fills exist.
        getDetailData();
    }

    protected abstract int getResId();

    /**
     * Finds the page's views, then calls setView().
     */
    protected abstract void initView();

    /**
     * The asset template of the page, with {{title}}, {{source}}, {{time}}, {{content}} and
     * {{video}} (the place of an article's video).
     */
    protected abstract String getTemplate();

    /**
     * Landscape: the page's player fills the screen.
     */
    protected abstract void updateLandScapeVideo();

    protected void getBundleData() {
        id = bundle.getString("id");
    }

    protected void initModuleData() {
        // When the setting is absent, "0" is used.
        buttom_comment_style2 = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/buttom_comment_style2", "0");
        GoogleAdUnidMap = ConfigureUtils.toMap(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/GoogleAdUnidMap", ""));
    }

    /**
     * The views of every detail page: the page's player.
     */
    protected void initBaseViews() {
        mVideoViewLayout = new VideoPlayerView(mContext);
    }

    /**
     * Readies the web view for the template and shows the page's bottom bar. A player over the
     * article follows the page's scrolling.
     */
    protected void setView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the template's video block link is handled here. Every other link returns
                // false, so the web view loads it itself.
                if (url.startsWith(VIDEO_LINK)) {
                    playVideo();
                    return true;
                }
                return false;
            }
        });
        // Only an ObservableWebView reports its scrolling. The container moves by the same
        // scrollY, so the player stays over the video block as the article scrolls.
        if (mWebView instanceof ObservableWebView && audio_container != null) {
            ((ObservableWebView) mWebView).setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
                @Override
                public void onScroll(int scrollX, int scrollY) {
                    audio_container.scrollTo(0, scrollY);
                }
            });
        }
        Util.setVisibility(detailBottomView, View.VISIBLE);
    }

    /**
     * The page's menus and banner; none here.
     */
    protected void setFooterLayout() {
    }

    protected void setActionTitle() {
        actionBar.setTitle(ConfigureUtils.getMultiValue(module_data, "name", ""));
    }

    /**
     * Lifts the page's banner above its bottom bar; no banner here.
     */
    protected void initGoogleAdView() {
    }

    /**
     * The bottom bar's comment, favourite and share, found by their ids.
     */
    protected void setListener() {
        // A button this bar lacks gets no listener, and a null bar sets none.
        for (int id : new int[]{R.id.detail_bottom_comment, R.id.detail_bottom_favor, R.id.detail_bottom_share}) {
            View view = detailBottomView == null ? null : detailBottomView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.detail_bottom_comment) {
            checkComment();
        } else if (v.getId() == R.id.detail_bottom_favor) {
            faver();
        } else if (v.getId() == R.id.detail_bottom_share) {
            mNewsDetailUtil.goShareActivity(sign, bean, id, hgOutlink, isFavor);
        }
    }

    protected void getDetailData() {
        // id is appended with "&", so the configured detail_url is expected to carry a query
        // already.
        mNewsDetailPresenter.getDetailDataOutDB(ConfigureUtils.getUrl(ConfigureUtils.api_map, "publish/detail_url") + "&id=" + id);
    }

    /**
     * The loaded content (isRefresh: from the network, not the cache): shown through the template,
     * with its favourite state.
     */
    public void showSuccessPage(JSONObject jsonobj, NewsDetailBean detailBean, boolean isRefresh) {
        bean = detailBean;
        // The video block goes in only when the page has a player container and the content has a
        // video address; otherwise {{video}} becomes empty.
        String video = audio_container != null && !TextUtils.isEmpty(bean.getVideo_url())
                ? "<a class=\"video\" href=\"" + VIDEO_LINK + "\"></a>" : "";
        // Title and source are HTML-escaped, while content goes in as HTML. Content is replaced
        // last, so any placeholder text inside it is left unchanged.
        String html = readTemplate().replace("{{video}}", video)
                .replace("{{title}}", encode(bean.getTitle()))
                .replace("{{source}}", encode(bean.getSource()))
                .replace("{{time}}", Util.getTimeHasNowYear(ConvertUtils.toLong(bean.getPublish_time())))
                .replace("{{content}}", bean.getContent() == null ? "" : bean.getContent());
        // With the asset folder as the base URL, relative paths in the template load from the
        // app's assets.
        mWebView.loadDataWithBaseURL(LOCAL_PATH + "/", html, "text/html", "UTF-8", null);
        // The favourite state is read again on every load, refresh included, and shown with
        // collect false, so subclasses can tell it from a user change.
        isFavor = mNewsDetailDBReadUtil.isFavor(bean.getId());
        setFavorState(false);
    }

    private String readTemplate() {
        try (InputStream in = getAssets().open(getTemplate())) {
            // The "\\A" delimiter makes next() return the whole stream as one token. An empty or
            // missing asset throws, and the page then gets an empty template.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return "";
        }
    }

    private static String encode(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    /**
     * The favourite on or off, kept in the local database, once the content has loaded.
     */
    protected void faver() {
        // Nothing is stored until the content has loaded.
        if (bean == null) {
            return;
        }
        // The state flips before it is stored, so the database and the toast both carry the new
        // state.
        isFavor = !isFavor;
        mNewsDetailDBReadUtil.setFavor(bean, isFavor);
        showToast(getString(isFavor ? R.string.news_detail_favor_ok : R.string.news_detail_favor_cancel));
        setFavorState(true);
    }

    private void setFavorState(boolean collect) {
        // A bar without a favourite button is skipped, but subclasses still hear the state.
        if (detailBottomView != null && detailBottomView.getFavor() != null) {
            detailBottomView.getFavor().setSelected(isFavor);
        }
        handlerFavoriteAction(isFavor, collect);
    }

    /**
     * The favourite state as loaded, or as changed by the user (collect).
     */
    protected void handlerFavoriteAction(boolean favorite, boolean collect) {
    }

    /**
     * The comment entry: opens the comment editor for the loaded content, a feed item by its third
     * ids.
     */
    protected void checkComment() {
        if (bean == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("cid", bean.getId());
        extras.putString("content_title", bean.getTitle());
        extras.putString("column_id", bean.getColumn_id());
        // The third ids are sent only when the content has a third_id.
        if (!TextUtils.isEmpty(bean.getThird_id())) {
            extras.putString("third_id", bean.getThird_id());
            extras.putString("third_sec_id", bean.getThird_sec_id());
            extras.putString("third_type", bean.getInfoType());
        }
        extras.putSerializable("CloudStatisticsbean", mNewsDetailUtil.getCloudStatiticsBean(bean));
        Go2Util.goToComment(mContext, sign, true, extras);
    }

    /**
     * The article's video plays in the page's player, over the template's video block.
     */
    protected void playVideo() {
        // The player is added only once; later taps reuse it. It is sized 16:9 of the screen width
        // at the container's top: a width of 1080 gives 1080 by 607.
        if (mVideoViewLayout.getParent() == null) {
            audio_container.addView(mVideoViewLayout, new AbsoluteLayout.LayoutParams(Variable.WIDTH, Variable.WIDTH * 9 / 16, 0, 0));
        }
        mVideoViewLayout.play(bean.getVideo_url());
    }

    /**
     * Landscape is full screen: no status bar, action bar or bottom bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Portrait restores the visibility recorded at creation, so a page that hid its bar keeps
        // it hidden.
        actionBar.setVisibility(landscape ? View.GONE : actionBarVisibility);
        Util.setVisibility(detailBottomView, landscape ? View.GONE : View.VISIBLE);
        Util.setVisibility(mEmptySpace, landscape ? View.GONE : View.VISIBLE);
        if (landscape) {
            updateLandScapeVideo();
        } else {
            updatePortraitVideo();
        }
    }

    /**
     * Back from landscape: the player returns over the article's video block, and the article to
     * where it was read.
     */
    protected void updatePortraitVideo() {
        mVideoViewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(Variable.WIDTH, Variable.WIDTH * 9 / 16, 0, 0));
        mWebView.setScrollY(mCurrentPoint);
        // Cleared after use, so a later rotation does not jump back to an old position.
        mCurrentPoint = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video stops while the page is out of view.
        mVideoViewLayout.pause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown.
        mVideoViewLayout.release();
        super.onDestroy();
    }
}
