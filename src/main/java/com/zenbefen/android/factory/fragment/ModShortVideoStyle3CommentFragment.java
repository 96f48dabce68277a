/*
 * Shows the comment list for one short video in a dark panel, loads it from the
 * "get_video_comments" API, and lets the user open the comment editor or close the panel.
 * onCreateView inflates the layout, initView sets up the list and starts the first load,
 * setListener wires both buttons and the pull-down gesture, and the fragment then registers for
 * events until onDestroy. The bean given to the constructor supplies the request parameters, the
 * comment screen's bundle and the statistics bean, so it must be non-null before the view is
 * created. A "success" comment event on the same sign reloads the list from offset zero, and
 * closing is handed to the host activity.
 */
package com.zenbefen.android.factory.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.adapter.ModShortVideoStyle3CommentAdapter;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.ShortVideo3Bean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modshortvideostyle3.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.ShortVideoJsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.statistics.bean.StatsPageType;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lint flags fragments that lack a no-argument constructor; this class has only the two-argument
 * one.
 */
@SuppressLint("ValidFragment")
public class ModShortVideoStyle3CommentFragment extends BaseFragment implements RecyclerDataLoadListener {
    private View mContentView;

    /***回复和评论框**/
    private LinearLayout short_video3_comment_layout;
    private LinearLayout short_video3_close_comment_layout;

    private RecyclerViewLayout recyclerViewLayout;
    private ModShortVideoStyle3CommentAdapter adapter;

    /**
     * Assigned only in onAttach when the activity implements the interface; while null, the close
     * button and the pull-down gesture do nothing.
     */
    private OnCloseCommentListener onCloseCommentListener;
    private ShortVideo3Bean newsBean;

    /**
     * sign is a field inherited from BaseFragment; it filters incoming events and is passed to the
     * adapter and the comment screen.
     */
    public ModShortVideoStyle3CommentFragment(ShortVideo3Bean newsBean, String sign) {
        this.newsBean = newsBean;
        this.sign = sign;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.short_video3_comment_layout, null);
        initView();
        setListener();
        // Registered after the views exist because onEventMainThread touches recyclerViewLayout;
        // onDestroy undoes this registration.
        EventUtil.getInstance().register(this);
        return mContentView;
    }

    private void initView() {
        recyclerViewLayout = mContentView.findViewById(R.id.recycler_view_layout);
        recyclerViewLayout.setListLoadCall(this);
        recyclerViewLayout.setBackgroundColor(ColorUtil.getColor("#1c1c1c"));
        recyclerViewLayout.setViewBackGround(ColorUtil.getColor("#1c1c1c"));
        recyclerViewLayout.setEmpty_Img(R.drawable.short_video3_comment_empty_bg);
        recyclerViewLayout.setEmpty_tip(ResourceUtils.getString(R.string.short_video3_comment_empty_tip));
        adapter = new ModShortVideoStyle3CommentAdapter(mContext,sign,fdb,getClass().getName());
        recyclerViewLayout.setAdapter(adapter);
        // Paging and pull-to-refresh are turned off, so the shown code starts every load itself,
        // each time with isRefresh true.
        recyclerViewLayout.setPullLoadEnable(false);
        recyclerViewLayout.setPullRefreshEnable(false);

        short_video3_comment_layout = mContentView.findViewById(R.id.short_video3_comment_layout);
        short_video3_close_comment_layout = mContentView.findViewById(R.id.short_video3_close_comment_layout);
        // A clickable view consumes the touches it receives, so taps on the list area are not
        // passed on to its parent.
        recyclerViewLayout.setClickable(true);

        // Initial load; it reads newsBean without a null check.
        onLoadMore(recyclerViewLayout,  true);
    }

    private void setListener() {
        /***评论/回复**/
        short_video3_comment_layout.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                createComment();
            }

        });
        /***关闭**/
        short_video3_close_comment_layout.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (onCloseCommentListener != null) {
                    onCloseCommentListener.setOnCloseCommentListener();
                }
            }

        });

        // Lets a downward drag of the list header close the panel (see headerMoveListener).
        recyclerViewLayout.getxRefreshRecycleView().setHeaderMoveListener(headerMoveListener);
    }

    @Override
    public void onEventMainThread(EventBean bean) {
        // Reacts only to comment actions posted for this fragment's sign; other fragments using a
        // different sign are ignored.
        if (EventUtil.isEvent(bean, sign, "comment_action_comment")) {
            // The event payload is expected to be a String; "success" means the user's comment was
            // posted, so the list is fetched again from the start.
            if (TextUtils.equals("success", (String) bean.object)) { //发表评论成功后刷新列表
                onLoadMore(recyclerViewLayout, true);
            }
        }
    }

    /**
     * Does nothing when no video is set; otherwise packs the video's identifiers, statistics bean
     * and source page into a bundle and opens the comment screen.
     */
    public void createComment() {
        if (newsBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cid", newsBean.getId());
        bundle.putString("content_id", newsBean.getContent_fromid());
        bundle.putString("content_title", newsBean.getTitle());
        bundle.putString("column_id", newsBean.getColumn_id());
        bundle.putString("site_id", newsBean.getSite_id());

        // Items from "youliao" carry third-party ids and a fixed app_uniqueid, while other items
        // use their own bundle id as app_uniqueid.
        if (TextUtils.equals("youliao", newsBean.getFrom())) {
            bundle.putString("third_id", newsBean.getThird_id());
            bundle.putString("third_sec_id", newsBean.getThird_sec_id());
            bundle.putString("third_type", newsBean.getInfoType());
            bundle.putString("app_uniqueid", "youliao");
        } else {
            bundle.putString("app_uniqueid", newsBean.getBundle_id());
        }
        bundle.putSerializable("CloudStatisticsbean",getCloudStatisticsShareBean(newsBean));
        bundle.putString("come_from_which_pages",String.valueOf(StatsPageType.comment_list));
        Go2Util.goToComment(mContext, sign, true, bundle);
    }

    /**
     * Copies the video's fields, replacing empty ones with "", and if any getter throws, returns
     * the bean with only the fields set before the failure.
     */
    private CloudStatisticsShareBean getCloudStatisticsShareBean(ShortVideo3Bean newsBean){
        CloudStatisticsShareBean cloudStatisticsbean = new CloudStatisticsShareBean();
        try {
            cloudStatisticsbean.setId(Util.isEmpty(newsBean.getId()) ? "" :newsBean.getId() );
            cloudStatisticsbean.setSite_id(Util.isEmpty(newsBean.getSite_id()) ? "" :newsBean.getSite_id() );
            cloudStatisticsbean.setContent_id(Util.isEmpty(newsBean.getContent_id()) ? "" :newsBean.getContent_id() );
            cloudStatisticsbean.setContent_fromid(Util.isEmpty(newsBean.getContent_fromid()) ? "" :newsBean.getContent_fromid() );
            cloudStatisticsbean.setTitle(Util.isEmpty(newsBean.getTitle()) ? "" :newsBean.getTitle() );
            cloudStatisticsbean.setColumn_id(Util.isEmpty(newsBean.getColumn_id()) ? "" :newsBean.getColumn_id() );
            cloudStatisticsbean.setColumn_name(Util.isEmpty(newsBean.getColumn_name()) ? "" :newsBean.getColumn_name() );
            cloudStatisticsbean.setBundle_id(Util.isEmpty(newsBean.getBundle_id()) ? "" :newsBean.getBundle_id() );
            // The content type is always the fixed content value, whatever the video holds.
            cloudStatisticsbean.setContent_type(String.valueOf(CloudContentType.content));
            cloudStatisticsbean.setModule_id(Util.isEmpty(newsBean.getModule_id())?"":newsBean.getModule_id());

        }catch (Exception e){
            e.printStackTrace();
        }
        return cloudStatisticsbean;
    }

    @Override
    public void onLoadMore(RecyclerListener list, final boolean isRefresh) {
        // On refresh the offset is 0; otherwise it is the current item count, so with 20 comments
        // shown the request sends offset "20".
        int offset = 0;
        if (!isRefresh) {
            offset = adapter.getAdapterItemCount();
        }

        Map<String, String> map = new HashMap<>();
        // The request sends the bean id as "cmid" and content_fromid as "cid", unlike
        // createComment, which puts the bean id under "cid".
        map.put("cmid", newsBean.getId());
        map.put("cid", newsBean.getContent_fromid());
        map.put("offset",offset + "");

        if (TextUtils.equals("youliao", newsBean.getFrom())) {
            map.put("third_id",Util.isEmpty(newsBean.getThird_id()) ? "":newsBean.getThird_id());
            map.put("third_sec_id", Util.isEmpty(newsBean.getThird_sec_id()) ? "":newsBean.getThird_sec_id());
            map.put("app_uniqueid", "youliao");
        } else {
            map.put("app_uniqueid",newsBean.getBundle_id());
        }
        // api_data comes from BaseFragment and holds the module's API settings used to build the
        // URL.
        String url = ConfigureUtils.getUrl(api_data, "get_video_comments", map);

        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String json) {
                // Stays null when the response fails validation or parsing throws, and then takes
                // the same path as an empty result.
                ArrayList arrayList = null;

                try {
                    if (ValidateHelper.isValidData(mActivity, json, false)) {
                        arrayList = ShortVideoJsonUtil.getCommentBeanList(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Clearing comes before any branch, so after every successful response the adapter
                // holds only that response's comments.
                adapter.clearData();

                if (arrayList == null || arrayList.size() <= 0) {
                    // An empty refresh shows the empty image and tip and stops here; an empty
                    // non-refresh load only shows a "no more data" toast.
                    if (isRefresh) {
                        adapter.clearData();
                        recyclerViewLayout.showData(false);
                        return;
                    } else {
                        showToast(ResourceUtils.getString(mContext, R.string.no_more_data));
                    }
                } else {
                    adapter.appendData(arrayList);
                }
                // Shows the list with whatever the adapter now holds.
                recyclerViewLayout.showData(false);
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // The failure view appears only when nothing is on screen, so comments already
                // shown stay visible after a failed request.
                if (adapter.getAdapterItemCount() == 0) {
                    recyclerViewLayout.showFailure();
                }
                recyclerViewLayout.stopRefresh();
                // The connection toast is added only when the device is offline, on top of the
                // failure handling above.
                if (!Util.isConnected()) {
                    CustomToast.showToast(mContext, ResourceUtils.getString(R.string.error_connection), 100);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.getInstance().unregister(this);
    }

    /**
     * Implemented by the host activity to remove the comment panel, either from the close button
     * or from the pull-down gesture.
     */
    public interface OnCloseCommentListener {
        void setOnCloseCommentListener();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Activities that do not implement the interface are accepted, but the fragment then
        // cannot close itself.
        if (activity instanceof OnCloseCommentListener) {
            onCloseCommentListener = (OnCloseCommentListener) activity;
        }
    }

    /**
     * 下拉超过40dp时关闭评论
     */
    private RecyclerHeaderMoveListener headerMoveListener = new RecyclerHeaderMoveListener() {
        @Override
        public void onHeaderMove(double headerMovePercent, int offY, int headerViewHeight) {
            // The 40dp limit is converted to pixels for the screen density, so at a density of 3 a
            // drag past 120px closes the panel; the callback repeats during a drag, so the close
            // call can run more than once per gesture.
            if (offY > SizeUtils.dp2px(40)) {
                if (onCloseCommentListener != null) {
                    onCloseCommentListener.setOnCloseCommentListener();
                }

            }
        }

        // Nothing to do once the header settles, because closing happens while the header is still
        // moving.
        @Override
        public void onStateFinish() {

        }
    };
}
