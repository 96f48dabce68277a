/*
 * Renders short-video list items as recycler rows and wires each row's share, praise, play and
 * detail clicks. Each row shows a cover sized to the screen width at a 16:9 ratio, a duration
 * badge, and either a publish date or a source or subscription line, plus click and praise counts.
 * Module settings are read once in the constructor: the theme colour, hideClickNum,
 * listLowerLeftStyle and isCloud. They decide how every row is drawn and which praise path runs.
 * Praising updates the bean and the row in place through changePraiseNum, then records the praise
 * locally, and outside cloud mode also sends a request built from api_data.
 * getCloudStatisticsShareBean builds the payload shared by the share, praise and click-statistics
 * paths.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.ShortVideo3Bean;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.login.ILoginListener;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.modshortvideostyle3.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.ShortVideo3Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.util.praise.CommomLocalPraiseUtil;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.util.statistics.CloudEvent;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.utils.ShareUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.SizeUtils;

import java.util.HashMap;
import java.util.Map;

public class ModShortVideoStyle3Adapter extends BaseSimpleSmartRecyclerAdapter<ShortVideo3Bean, RVBaseViewHolder> {

    private String sign;
    private Map<String, String> api_data;
    private boolean shortVideoList_isPlay;
    private String className;
    private int imageWidth;
    private int imageHeight;
    private int colorScheme;
    private final boolean listLowerLeftStyle;// 视频列表显示为右下角左侧，小图标发布日期的样式
    private final boolean hideClickNum;
    private boolean isCloud;
    private OnClickEffectiveListener listener;

    /**
     * Returns the item at postion, or null for anything outside 0 to size minus 1 (for example -1
     * or items.size()), so callers must null-check.
     */
    public ShortVideo3Bean getItemBean(int postion) {
        if (postion >= 0 && postion < items.size()) {
            return items.get(postion);
        }
        return null;
    }

    public void setVideoPlayListener(OnClickEffectiveListener listener) {
        this.listener = listener;
    }

    /**
     * sign keys both the module configuration and the navigation links, and api_data supplies the
     * praise URL. shortVideoList_isPlay chooses between a split layout (cover plays, info area
     * opens the detail) and a whole-row detail click. className is handed to the login flow.
     */
    public ModShortVideoStyle3Adapter(Context context, String sign, Map<String, String> api_data, boolean shortVideoList_isPlay, String className) {
        super(context);
        this.sign = sign;
        this.api_data = api_data;
        this.shortVideoList_isPlay = shortVideoList_isPlay;
        this.className = className;
        imageWidth = Variable.WIDTH;
        // 0.5625 is 9/16, so a width of 1080 px gives 607.5, which the cast truncates to 607.
        imageHeight = (int) (imageWidth * 0.5625);
        colorScheme = ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#FD5056");
        Map<String, String> moduleData = ConfigureUtils.getModuleData(sign);
        hideClickNum = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(moduleData, "attrs/hideClickNum", ""));
        // The fallback values differ per setting: listLowerLeftStyle falls back to "0", isCloud to
        // "1" and hideClickNum to an empty string.
        listLowerLeftStyle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(moduleData, "attrs/listLowerLeftStyle", "0"));
        isCloud = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(moduleData, "attrs/isCloud", "1"));
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every view type inflates the same layout; viewType and isItem are not used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.short_video3_list_item_layout, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        final ShortVideo3Bean newsBean = items.get(position);
        //初始化视频对象
        final ListVideoBean bean = new ListVideoBean();
        bean.setPosition(position);
        bean.setId(newsBean.getId());
        bean.setUrl(newsBean.getVideo());
        bean.setTitle(newsBean.getTitle());
        // The cover image carries the row's ListVideoBean (position, id, url, title) as its tag.
        // When inline play is on, the same bean is also tagged on pic_layout for the play
        // listener.
        holder.retrieveView(R.id.short_video3_index_pic_iv).setTag(bean);
        holder.setTextView(R.id.short_video3_index_title_tv, newsBean.getTitle());
        holder.setImageView(R.id.short_video3_index_pic_iv, newsBean.getImgUrl(), imageWidth, imageHeight, ImageLoaderUtil.loading_400);
        // pic_layout and the cover are both forced to the computed 16:9 size so rows line up
        // whatever the image's own size is.
        ConstraintLayout pic_layout = holder.retrieveView(R.id.short_video3_index_pic_layout);
        if (pic_layout != null) {
            pic_layout.getLayoutParams().width = imageWidth;
            pic_layout.getLayoutParams().height = imageHeight;
        }

        if (holder.retrieveView(R.id.short_video3_index_pic_iv) != null) {
            holder.retrieveView(R.id.short_video3_index_pic_iv).getLayoutParams().width = imageWidth;
            holder.retrieveView(R.id.short_video3_index_pic_iv).getLayoutParams().height = imageHeight;
        }
        // An empty duration hides the badge. Otherwise it shows over a 10dp rounded, translucent
        // black background.
        if (Util.isEmpty(newsBean.getDuration())) {
            holder.setVisibility(R.id.short_video3_time_tv, false);
        } else {
            holder.setVisibility(R.id.short_video3_time_tv, true);
            holder.setTextView(R.id.short_video3_time_tv, newsBean.getDuration());
            holder.retrieveView(R.id.short_video3_time_tv).setBackgroundDrawable(ShapeUtil.getDrawable(SizeUtils.dp2px(10), ColorUtil.getColor("#66000000")));
        }

        SubscribeBean subscribeBean = newsBean.getSubscribeBean();
        // Rows are recycled, so each branch sets the visibility of the avatar, name, source and
        // time views explicitly rather than relying on the previous item's state. Date style takes
        // effect only when a timestamp exists; otherwise the source or subscription line is shown
        // and the time is hidden.
        if (listLowerLeftStyle && !TextUtils.isEmpty(newsBean.getPublish_time_stamp())) {// 视频列表显示为右下角左侧，小图标发布日期的样式
            holder.setVisibility(R.id.short_video3_harvest_avatar_civ, false);
            holder.setVisibility(R.id.short_video3_harvest_name_tv, false);
            holder.setVisibility(R.id.short_video3_harvest_source_tv, false);
            holder.setVisibility(R.id.short_video3_harvest_publish_time, true);
            holder.setTextView(R.id.short_video3_harvest_publish_time, Util.getTimeHasNowYear(ConvertUtils.toLong(newsBean.getPublish_time_stamp())));
        } else {
            // A subscription whose name is empty falls back to the plain source line, the same as
            // having no subscription.
            if (subscribeBean != null) {
                if (Util.isEmpty(subscribeBean.getName())) {
                    showSource(holder, newsBean);
                } else {
                    showSubscribe(holder, subscribeBean);
                }
            } else {
                showSource(holder, newsBean);
            }
            holder.setVisibility(R.id.short_video3_harvest_publish_time, false);
        }

        holder.setVisibility(R.id.short_video3_click_layout, !hideClickNum);
        // Counts pass through ShortVideo3Util.getText before display rather than being shown raw.
        holder.setTextView(R.id.short_video3_click_num_tv, ShortVideo3Util.getText(newsBean.getClick_num()));
        holder.setTextView(R.id.short_video3_praise_num_tv, ShortVideo3Util.getText(newsBean.getPraise_num()));
        //根据数据设置点赞数及点赞状态
        if (newsBean.isPraise()) {
            //点赞后显示主题色
            holder.setTexColor(R.id.short_video3_praise_num_tv, colorScheme);
            holder.setImageResource(R.id.short_video3_praise_num_iv, R.drawable.short_video_praised_icon);
        } else {
            // Opaque grey for the un-praised count, restored here so a recycled row does not keep
            // the theme colour.
            holder.setTexColor(R.id.short_video3_praise_num_tv, 0xff999999);
            holder.setImageResource(R.id.short_video3_praise_num_iv, R.drawable.short_video_praise_icon);
        }
        //分享
        holder.retrieveView(R.id.short_video3_share_more_iv).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // content_url prefers a generated share link, which is built only when a
                // share_url_prefix is configured. Otherwise the item's own content_url is used.
                Bundle bundle = new Bundle();
                String shareLink = "";
                if (!TextUtils.isEmpty(ShareVariable.share_url_prefix)) {
                    shareLink = ShareUtils.getShareLink(newsBean.getModule_id(), newsBean.getId(), newsBean.getInfoId(), newsBean.getInfoType());
                }
                bundle.putString("content_url", Util.isEmpty(shareLink) ? newsBean.getContent_url() : shareLink);
                // The share text uses the brief, or the title when the brief is empty.
                String briefStr = "";
                if (!Util.isEmpty(newsBean.getBrief())) { //摘要不为空
                    briefStr = newsBean.getBrief();
                } else {
                    briefStr = newsBean.getTitle();
                }
                // Items that came from a named subscription get briefPrefix added to the content
                // and titlePostfix added to the title. Other items share the plain title and
                // brief.
                if (subscribeBean != null && !Util.isEmpty(subscribeBean.getName())) {//从哪个订阅源来的(栏目名称)
                    bundle.putString("content", Variable.briefPrefix + ShareUtils.getShareContent(briefStr));
                    bundle.putString("title", newsBean.getTitle() + Variable.titlePostfix);
                } else {
                    bundle.putString("title", newsBean.getTitle());
                    bundle.putString("content", briefStr);
                }
                // The share image is requested at 640 by 480, each converted through Util.toDip.
                bundle.putString("pic_url", Util.getImageUrlByWidthHeight(newsBean.getImgUrl(), Util.toDip(640), Util.toDip(480)));
                bundle.putString("id", newsBean.getId());
                bundle.putBoolean("showCopyLink", true);
                // The statistics payload travels with the share bundle under the key
                // "CloudStatisticsbean".
                bundle.putSerializable("CloudStatisticsbean", getCloudStatisticsShareBean(newsBean));
                Go2Util.goShareActivity(mContext, sign, bundle, null);
            }
        });
        //点赞
        holder.retrieveView(R.id.short_video3_praise_layout).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // Cloud mode praises without any login check. Otherwise praiseAction requires a
                // user token and also notifies the server.
                if (isCloud) {
                    praiseCloud(holder, newsBean);
                } else {
                    praiseAction(holder, newsBean);
                }
            }
        });

        // Inline-play mode: items whose infoType is "svideo" are marked vertical. The cover click
        // goes to the externally set listener, with the ListVideoBean as the view's tag, and only
        // the info area opens the detail. Without inline play, the whole row opens the detail.
        if (shortVideoList_isPlay) {
            bean.setIsVertical((TextUtils.equals("svideo", newsBean.getInfoType())));
            //视频播放
            pic_layout.setTag(bean);
            pic_layout.setOnClickListener(listener);
            //点击进入详情
            holder.retrieveView(R.id.short_video3_info_layout).setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    goDetail(newsBean);
                }
            });
        } else {
            //点击进入详情
            holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    goDetail(newsBean);
                }
            });
        }
    }

    /**
     * Acts only while the item is not yet praised, so repeated taps never raise the count twice.
     * The flag is set before parsing, so a praise_num that is not a plain integer throws and
     * leaves the count text and colour unchanged, but the flag and icon still switch. For example,
     * "12" becomes "13".
     */
    private void changePraiseNum(RVBaseViewHolder holder, ShortVideo3Bean newsBean) {
        if (!newsBean.isPraise()) {//已经点过赞就不能点了
            newsBean.setPraise(true);
            try {
                newsBean.setPraise_num(Integer.parseInt(newsBean.getPraise_num()) + 1 + "");
                holder.setTextView(R.id.short_video3_praise_num_tv, newsBean.getPraise_num());
                holder.setTexColor(R.id.short_video3_praise_num_tv, colorScheme);
            } catch (Exception e) {
            }
            holder.setImageResource(R.id.short_video3_praise_num_iv, R.drawable.short_video_praised_icon);
        }
    }

    /**
     * Cloud praise: updates the row, then records the praise through CommomLocalPraiseUtil in the
     * final database with the statistics payload.
     */
    private void praiseCloud(RVBaseViewHolder holder, ShortVideo3Bean newsBean) {
        changePraiseNum(holder, newsBean);
        CommomLocalPraiseUtil.onPraiseAction(mContext, Util.getFinalDb(), getCloudStatisticsShareBean(newsBean));
    }

    //点赞
    private void praiseAction(final RVBaseViewHolder holder, final ShortVideo3Bean newsBean) {
        // Without a user token this only opens login, and the success callback does nothing, so
        // the praise is not applied until the user taps again. With a token it updates the row,
        // records the praise locally, then calls the "dsp_praise" URL from api_data.
        if (Util.isEmpty(Variable.SETTING_USER_TOKEN)) {//判断登录状态
            LoginUtil.getInstance(mContext).goLogin(sign, this.className, new ILoginListener() {
                @Override
                public void onLoginSuccess(Context context) {//登录成功后回调
                }
            });
        } else {
            changePraiseNum(holder, newsBean);
            CommomLocalPraiseUtil.onPraiseAction(mContext, Util.getFinalDb(), getCloudStatisticsShareBean(newsBean));
            //拼动态接口地址
            HashMap<String, String> params = new HashMap<>();
            params.put("module_id", newsBean.getModule_id());
            params.put("bundle_id", newsBean.getBundle_id());
            params.put("column_id", newsBean.getColumn_id());
            params.put("content_fromid", newsBean.getContent_fromid());
            //动态用接口获取接口地址
            String url = ConfigureUtils.getUrl(api_data, "dsp_praise", params);
            // The item id is appended to the configured query as "&id=".
            url = url + "&id=" + newsBean.getId();
            // The response body is ignored and no error listener is given, so the local praise
            // stands whatever the server returns.
            DataRequestUtil.getInstance(mContext).request(url, new HGLNet.SuccessResponseListener() {
                @Override
                public void successResponse(String json) {
                }
            }, null);
        }
    }

    /**
     * Hides the subscription avatar and name, and shows the source text only when it is non-empty.
     */
    private void showSource(RVBaseViewHolder holder, ShortVideo3Bean newsBean) {
        holder.setVisibility(R.id.short_video3_harvest_avatar_civ, false);
        holder.setVisibility(R.id.short_video3_harvest_name_tv, false);
        if (Util.isEmpty(newsBean.getSource())) {
            holder.setVisibility(R.id.short_video3_harvest_source_tv, false);
        } else {
            holder.setVisibility(R.id.short_video3_harvest_source_tv, true);
            holder.setTextView(R.id.short_video3_harvest_source_tv, newsBean.getSource());
        }
    }

    /**
     * Shows a 34dp avatar and the subscription name, hides the source, and makes both the avatar
     * and the name open the subscription's page.
     */
    private void showSubscribe(RVBaseViewHolder holder, final SubscribeBean subscribeBean) {
        holder.setVisibility(R.id.short_video3_harvest_avatar_civ, true);
        holder.setVisibility(R.id.short_video3_harvest_name_tv, true);
        holder.setVisibility(R.id.short_video3_harvest_source_tv, false);
        holder.setImageView(R.id.short_video3_harvest_avatar_civ, subscribeBean.getIndexpic(), SizeUtils.dp2px(34), SizeUtils.dp2px(34), ImageLoaderUtil.default_avatar);
        holder.setTextView(R.id.short_video3_harvest_name_tv, subscribeBean.getName());
        holder.retrieveView(R.id.short_video3_harvest_avatar_civ).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                goSubscribe(subscribeBean);
            }
        });
        holder.retrieveView(R.id.short_video3_harvest_name_tv).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                goSubscribe(subscribeBean);
            }
        });
    }

    /**
     * Opens the "harvest" page with the subscription's site_id as its id.
     */
    private void goSubscribe(SubscribeBean subscribeBean) {
        if (subscribeBean == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("id", subscribeBean.getSite_id());
        Go2Util.goTo(mContext, Go2Util.join("harvest", "", params), null, null, null);
    }

    /**
     * Stamps the bean with the play-list link as special_outlink, the "shortVideo" cssid, the
     * current user id and the watch time in milliseconds. It saves the bean as JSON keyed by its
     * id before navigating, so the stored record reflects this visit. The bean's outlink is passed
     * to goTo along with the play-list link.
     */
    private void goDetail(ShortVideo3Bean newsBean) {
        Map<String, String> params = new HashMap<>();
        params.put("id", newsBean.getId());//视频id
        params.put("from", newsBean.getFrom());
        params.put("channelTag", newsBean.getChannelTag());
        newsBean.setSpecial_outlink(Go2Util.join(sign, "ModShortVideoStyle3PlayList", params));
        newsBean.setCssid("shortVideo");
        newsBean.setUser_id(Variable.SETTING_USER_ID);
        newsBean.setWatch_time(System.currentTimeMillis() + "");
        ExtendDBUtil.update(JsonUtil.getJsonString(newsBean), newsBean.getId());
        Go2Util.goTo(mContext, Go2Util.join(sign, "ModShortVideoStyle3PlayList", params), newsBean.getOutlink(), "", null);

        // Feed click tracking runs only for items that carry a channelTag. Cloud click statistics
        // follow in every case.
        if (!TextUtils.isEmpty(newsBean.getChannelTag())) {
            HogeNewsFeedUtil.trackNewsClick(newsBean.getId(), newsBean.getChannelTag(), newsBean.getInfoType());
        }
        statisticsClick(newsBean);
    }

    // 统计点击用
    protected void statisticsClick(ShortVideo3Bean newsBean) {
        if (!TextUtils.isEmpty(newsBean.getOutlink())) {
            CloudStatisticsUtil.sendContent(mContext, getCloudStatisticsShareBean(newsBean), String.valueOf(CloudEvent.click));
        }
    }

    /**
     * Each string field defaults to "" when empty, so the payload carries no nulls. content_id is
     * the infoId for items whose from is "youliao", and the id otherwise. content_type is always
     * the content type. Any exception is printed and the partly filled bean is still returned.
     */
    private CloudStatisticsShareBean getCloudStatisticsShareBean(ShortVideo3Bean newsBean) {
        CloudStatisticsShareBean bean = new CloudStatisticsShareBean();
        try {
            bean.setId(Util.isEmpty(newsBean.getId()) ? "" : newsBean.getId());
            bean.setSite_id(Util.isEmpty(newsBean.getSite_id()) ? "" : newsBean.getSite_id());
            if (TextUtils.equals("youliao", newsBean.getFrom())) {
                bean.setContent_id(Util.isEmpty(newsBean.getInfoId()) ? "" : newsBean.getInfoId());
            } else {
                bean.setContent_id(Util.isEmpty(newsBean.getId()) ? "" : newsBean.getId());
            }
            bean.setContent_fromid(Util.isEmpty(newsBean.getContent_fromid()) ? "" : newsBean.getContent_fromid());
            bean.setTitle(Util.isEmpty(newsBean.getTitle()) ? "" : newsBean.getTitle());
            bean.setColumn_id(Util.isEmpty(newsBean.getColumn_id()) ? "" : newsBean.getColumn_id());
            bean.setColumn_name(Util.isEmpty(newsBean.getColumn_name()) ? "" : newsBean.getColumn_name());
            bean.setBundle_id(Util.isEmpty(newsBean.getBundle_id()) ? "" : newsBean.getBundle_id());
            bean.setContent_type(String.valueOf(CloudContentType.content));
            bean.setModule_id(Util.isEmpty(newsBean.getModule_id()) ? "" : newsBean.getModule_id());
            bean.setPraise_num(Util.isEmpty(newsBean.getPraise_num()) ? "" : newsBean.getPraise_num());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
