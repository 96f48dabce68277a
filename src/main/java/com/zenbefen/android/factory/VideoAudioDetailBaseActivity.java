package com.zenbefen.android.factory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.simpleutil.NewsDetailSimpleUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;

import org.json.JSONObject;

/**
 * Base of the video and audio detail page of style 13: the video page whose bar has a comment box
 * and the like and favourite icons, which the page sets. The like is kept in the local database;
 * config_map's platformType tells which detail address the page loads.
 */
public abstract class VideoAudioDetailBaseActivity extends VideoDetailBaseActivity {
    protected String platformType;
    protected boolean praiseStatus;
    protected NewsDetailSimpleUtil mNewsDetailSimpleUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must exist before super.onCreate, which runs the whole setup and the first load
        // through this page's overrides.
        mNewsDetailSimpleUtil = new NewsDetailSimpleUtil(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initModuleData() {
        super.initModuleData();
        platformType = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "platformType", "");
    }

    /**
     * Before the page finds its views: the page that adapts to the notch draws under the status
     * bar (on a notched screen the system keeps it below the notch); the action bar is hidden.
     */
    @Override
    protected void initView() {
        if (notchAuto()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // This replaces VideoDetailBaseActivity.initView entirely: it only finds the header and
        // hides the action bar.
        video_layout = findViewById(R.id.video_layout);
        setTopRightLayout();
    }

    protected boolean notchAuto() {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Unlike the other bar buttons, the like button is expected on this page's bar.
        detailBottomView.getLike().setOnClickListener(this);
    }

    /**
     * The like, or its cancel when liked already; the page shows it and asks a signed-out user to
     * sign in, and then nothing is kept. A like is cancelled only when attrs/openCancelLike is on.
     */
    @Override
    public void onClick(View v) {
        if (v != detailBottomView.getLike()) {
            super.onClick(v);
            return;
        }
        // The state before the tap decides between like and cancel. The page is told first, even
        // when nothing is stored afterwards.
        boolean isCancel = praiseStatus;
        onLikeQuickCommentActn(getString(R.string.news_detail_like_tip), isCancel);
        // A change is stored only with loaded content and a signed-in user. A cancel also needs
        // attrs/openCancelLike on, and its default "0" leaves it off.
        if (bean != null && !TextUtils.isEmpty(Variable.SETTING_USER_TOKEN) && (!isCancel
                || ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/openCancelLike", "0")))) {
            praiseStatus = !isCancel;
            mNewsDetailDBReadUtil.setPraise(bean.getId(), praiseStatus);
        }
    }

    /**
     * The page shows the like (content: its tip) or its cancel.
     */
    protected void onLikeQuickCommentActn(String content, boolean isCancel) {
    }

    @Override
    public void showSuccessPage(JSONObject jsonobj, NewsDetailBean detailBean, boolean isRefresh) {
        // The like state is read before the base shows the page, so it is already set when the
        // favourite hooks run.
        praiseStatus = mNewsDetailDBReadUtil.isPraise(detailBean.getId());
        super.showSuccessPage(jsonobj, detailBean, isRefresh);
    }

    @Override
    protected void handlerFavoriteAction(boolean isFavor) {
        onFavorAction(isFavor);
    }

    /**
     * The favourite state, as loaded or changed.
     */
    protected void onFavorAction(boolean isFavor) {
    }

    /**
     * The page's own values of the share: the content's statistics with the seconds played.
     */
    protected Bundle getShareBundle() {
        CloudStatisticsShareBean statistics = mNewsDetailSimpleUtil.getCloudStatiticsBean(bean);
        // getCurrentPosition is in milliseconds, and the division drops the fraction: 83500 gives
        // "83".
        statistics.setData_num(String.valueOf(mVideoViewLayout.getCurrentPosition() / 1000));
        Bundle extra = new Bundle();
        extra.putSerializable("CloudStatisticsbean", statistics);
        return extra;
    }
}
