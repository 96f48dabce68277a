/*
 * A video-on-demand detail screen built on the shared video/audio detail base, with two ways to
 * load content. Articles opened from the "youliao" feed are fetched through HogeNewsFeedUtil by
 * thirdSecId. All others are fetched through a configured publish detail URL built from id and
 * platformType. getDetailData, checkComment and onPause all branch on the flag and ids that
 * getBundleData reads from the bundle. initView stores a start time in deltaTime, which onPause
 * turns into reading time when the screen finishes, and the like and favorite actions swap
 * bottom-bar icons, animate a floating tip and send statistics reports.
 */
package com.zenbefen.android.factory;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.compnewsdetailstyle13.R;
import com.zenbefen.android.factory.login.ILoginListener;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.simpleutil.NewsDetailApiUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.ContextUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.util.newsfeed.INewsFeedsCallBack;
import com.zenbefen.android.factory.util.statistics.NewsReportDataUtil;
import com.zenbefen.android.factory.util.statistics.NewsReportExtraUtil;
import com.zenbefen.android.factory.util.ui.NotchScreenUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.statistics.HGLNewsReport;
import com.zenbefen.android.statistics.bean.StatsEventType;
import com.zenbefen.android.util.ConvertUtils;

import org.json.JSONObject;

/**
 * 视频点播详情页
 * （compnewsdetailstyle13）
 *
 */

public class VideoDetailStyle13Activity extends VideoAudioDetailBaseActivity{

    /**
     * True only when the bundle's "from" extra equals "youliao"; it switches loading, the comment
     * ids and browse tracking to the feed path.
     */
    private boolean isFromYouliao;
    /**
     * Feed identifiers passed to trackNewsBrowse, taken from the bundle or parsed out of id.
     */
    private String rectId;
    private String infoId;
    private String channelTag;

    /**
     * Key passed to loadNewsDetails for feed articles, and copied onto the bean in checkComment.
     */
    private String thirdSecId;
    /**
     * Holds the start time in milliseconds after initView, then the elapsed milliseconds, then
     * whole seconds once onPause has run.
     */
    private long deltaTime;

    /**
     * Bubble that shows the like text and is animated sideways in onLikeQuickCommentActn.
     */
    protected TextView mLikeTipsTv;

    @Override
    protected void getBundleData() {
        super.getBundleData();
        if (bundle != null){
            // TextUtils.equals accepts null, so a missing "from" extra gives false.
            isFromYouliao = TextUtils.equals(bundle.getString("from"),"youliao");
            channelTag = bundle.getString("channelTag");
            rectId = bundle.getString("rectId");
            infoId = bundle.getString("infoId");

            thirdSecId = bundle.getString("third_sec_id");

            //未传 rectId 时，从 id（rectId|infoId）中解析
            if (isFromYouliao && TextUtils.isEmpty(rectId) && !TextUtils.isEmpty(id)){
                // id is split on a literal pipe, so "r1|i9" gives rectId "r1" and infoId "i9"; a
                // value with no pipe leaves both fields unchanged.
                String array[] = id.split("\\|");
                if (array.length > 1){
                    rectId = array[0];
                    infoId = array[1];
                }
            }
        }
    }

    @Override
    protected int getResId() {
        return R.layout.vedio_detail_style13;
    }

    @Override
    protected void initView() {
        super.initView();
        // Points the local asset base at the style11 folder, which holds the page named by
        // getTemplate.
        LOCAL_PATH = "file:///android_asset/newstemplate_style11";
        initBaseViews();
        video_back = findViewById(R.id.video_back);
        video_more = findViewById(R.id.video_more);
        video_play_img = findViewById(R.id.video_play_img);
        video_img = findViewById(R.id.video_img);
        mWebView = findViewById(R.id.webView);
        detailBottomView = findViewById(R.id.detail_bottom_layout);
        mLikeTipsTv = findViewById(R.id.like_tips_tv);
        setView();
        // Starting point for the reading time that onPause measures.
        deltaTime = System.currentTimeMillis();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_back.getLayoutParams();
        RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) video_more.getLayoutParams();
        // With a notch the back and more buttons get a zero top margin; without one they are
        // pushed down by Util.toDip(25).
        if (NotchScreenUtil.hasNotch(mContext)){
            params.topMargin = 0;
            moreParams.topMargin = 0;
        }else {
            params.topMargin = Util.toDip(25);
            moreParams.topMargin = Util.toDip(25);
        }
    }

    @Override
    protected void getDetailData() {
        if(isFromYouliao){
            // Feed articles are loaded by thirdSecId rather than id; an error response shows
            // the load failure tip.
            HogeNewsFeedUtil.loadNewsDetails(thirdSecId, new INewsFeedsCallBack() {
                @Override
                public void onResponseSuccess(String result) {
                    mNewsDetailPresenter.getNewsFeedsDetailData(result);
                }

                @Override
                public void onResponseError(String error) {
                    showToast(Util.getString(R.string.news_detail_load_fail));
                }
            });
        }else{
            String url ;
            // The "plus" platform type uses its own detail endpoint; both URLs append id as the
            // id parameter.
            if("plus".equals(platformType)){
                url =  ConfigureUtils.getUrl(ConfigureUtils.api_map, "publish/detail_url_plus") + "&id=" + id;
            }else {
                url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "publish/detail_url") + "&id=" + id;
            }
            // Both branches leave parsing to mNewsDetailPresenter, which takes the raw feed result
            // in the other branch.
            mNewsDetailPresenter.getDetailDataOutDB(url);
        }
    }

    @Override
    protected void checkComment() {
        // Without a loaded detail there is nothing to attach comment ids to, so even the base
        // check is skipped.
        if (bean == null){
            return;
        }
        if (isFromYouliao){
            // The third-party ids are copied onto the bean before super.checkComment so that the
            // base check sees them.
            bean.setThird_id(bundle.getString("third_id"));
            bean.setThird_sec_id(bundle.getString("third_sec_id"));
        }
        super.checkComment();
    }

    @Override
    public void showSuccessPage(JSONObject jsonobj,NewsDetailBean detailBean,boolean isRefresh) {
        super.showSuccessPage(jsonobj, detailBean, isRefresh);
        // The like icon follows praiseStatus from the loaded detail: like_23 when already liked,
        // like_00 otherwise.
        if (detailBottomView != null && detailBottomView.getLike()!= null){
            detailBottomView.getLike().setImageResource(praiseStatus? R.drawable.newsdetail13_like_23:R.drawable.newsdetail13_like_00);
        }
    }

    /**
     * 收藏or取消收藏时处理
     * @param isFavor
     */
    @Override
    protected void onFavorAction(boolean isFavor){
        super.onFavorAction(isFavor);
        if(isFavor){
            ThemeUtil.setImageResource(detailBottomView.getFavor(), R.drawable.newsdetail13_collected);
        }else{
            ThemeUtil.setImageResource(detailBottomView.getFavor(),R.drawable.newsdetail13_uncollect);
        }
    }

    /**
     * 改变点赞图标样式
     */
    @Override
    protected void onLikeQuickCommentActn(String content, boolean isCancel) {
        //当用户没登录的时候，点赞功能需要先登录
        if(TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)){
            // The login listener does nothing, so the like is not repeated after logging in; the
            // return stops the current attempt.
            LoginUtil.getInstance(ContextUtils.getApplicationContext()).goLogin(sign, getClass().getName(), new ILoginListener() {
                @Override
                public void onLoginSuccess(Context context) {
                }

            });
            return;
        }
        if(isCancel){
            // When "attrs//openCancelLike" converts to true (default "0"), cancelling puts back
            // the unliked icon; otherwise the icon stays liked.
            if(ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(ConfigureUtils.config_map,"attrs//openCancelLike","0"),false)){
                ThemeUtil.setImageResource(detailBottomView.getLike(), R.drawable.newsdetail13_like_00);
            }else {
                ThemeUtil.setImageResource(detailBottomView.getLike(), R.drawable.newsdetail13_like_23);
            }
        }else{
            if (detailBottomView != null && detailBottomView.getLike()!= null){

                // The animated drawable is set first, then read back and cast so that its frames
                // can be started.
                ThemeUtil.setImageResource(detailBottomView.getLike(), R.drawable.newsdetail13_animation_like);
                AnimationDrawable animationDrawable = (AnimationDrawable) detailBottomView.getLike().getDrawable();
                animationDrawable.start();
            }
            //点赞成功后，气泡动画
            if (mLikeTipsTv != null && !TextUtils.isEmpty(content)){
                mLikeTipsTv.setText(content);
                mLikeTipsTv.setVisibility(View.VISIBLE);

                // moveIn slides the tip from 0 to -150 px over 1000 ms with a bounce; after it
                // ends, alphaIn fades it out over 440 ms while moveLeft carries it on to -250 px
                // at the animator default duration.
                ObjectAnimator moveIn = ObjectAnimator.ofFloat(mLikeTipsTv, "translationX", 0f, -150f);
                ObjectAnimator alphaIn = ObjectAnimator.ofFloat(mLikeTipsTv, "alpha", 1f, 0f);
                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(mLikeTipsTv, "translationX", -150f, -250f);
                moveIn.setInterpolator(new BounceInterpolator());
                moveIn.setDuration(1000);
                alphaIn.setDuration(440);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(moveIn).before(alphaIn);
                animatorSet.play(alphaIn).with(moveLeft);
                animatorSet.start();
            }
            //点赞统计
            if(bean != null) {
                HGLNewsReport.setExtraDatas(NewsReportExtraUtil.getTRSExtraParams("视频详情页",
                        "点赞成功", "稿件", "C01"));
                HGLNewsReport.sendNewsReportByPlat(NewsReportDataUtil.getContentDataByCode(mContext, "A0021",
                        mNewsDetailSimpleUtil.getCloudStatiticsBean(bean), String.valueOf(StatsEventType.like)), "TRS_statistics", "WM_statistics");
            }

        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        video_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The share screen is opened before the report.
                mNewsDetailSimpleUtil.goShareActivity(sign,bean,id,false,getShareBundle());
                //点击更多统计
                HGLNewsReport.setExtraDatas(NewsReportExtraUtil.getTRSExtraParams("视频详情页",
                        "点击更多标识", "", "C01"));
                HGLNewsReport.sendNewsReportByPlat(NewsReportDataUtil.getContentDataByCode(mContext, "300027",
                        mNewsDetailSimpleUtil.getCloudStatiticsBean(bean), String.valueOf(StatsEventType.share)), "TRS_statistics");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing limits tracking and cleanup to the screen leaving for good, not to it going
        // into the background.
        if(isFinishing()){
            // A page that never got its detail (bean null) tracks nothing and sends no behavior.
            if(isFromYouliao && bean != null){
                // For example, a start of 10000 ms and a pause at 13500 ms track 3500 ms; since
                // that is at least 1000, integer division sends a behavior of 3 seconds.
                deltaTime = (System.currentTimeMillis() - deltaTime);
                HogeNewsFeedUtil.trackNewsBrowse(
                        rectId,
                        infoId,
                        channelTag,
                        bean.getInfoType(),
                        deltaTime,0);

                // Stays of less than one second are tracked in milliseconds but create no behavior
                // record.
                if(deltaTime >= 1000){
                    deltaTime = deltaTime / 1000;
                    mDataRequestUtil.request(NewsDetailApiUtil.getBehaviorCreateUrl(this,bean,deltaTime), null, null);
                }
            }
            // The database read helper is released only on finish, after the reports above.
            if(mNewsDetailDBReadUtil != null){
                mNewsDetailDBReadUtil.destory();
            }
        }
    }

    @Override
    protected String getTemplate() {
        // Resolved under the newstemplate_style11 asset folder set in initView.
        return "newstemplate_style11/newspage_11.html";
    }

    @Override
    protected boolean isBelowBar() {
        return false;
    }

    @Override
    protected boolean notchAuto() {
        // 是否刘海屏自动适配
        return true;
    }
}
