/*
 * Sends the app's statistics events to an external statistics library that is reached only by
 * reflection, through the class named in platClass. init loads that class, stores the result in
 * the inherited isInit flag and, on success, sends one startup event. onEvent reads string fields
 * from each event map, such as op_type, content_type and come_from_which_pages, and routes the
 * event to one private track method or to none. Each track method builds a JSONObject holding
 * EventCode, EventName, PageType and content fields, then passes it to trackEvent, trackBeginEvent
 * or trackEndEvent, which call the library's static onEvent, onBeginEvent or onEndEvent. Page
 * start and page end events become begin and end calls under the same event code.
 */
package com.zenbefen.android.statistics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenbefen.android.statistics.bean.StatsActionType;
import com.zenbefen.android.statistics.bean.StatsContentType;
import com.zenbefen.android.statistics.bean.StatsEventType;
import com.zenbefen.android.statistics.bean.StatsPageType;
import com.zenbefen.android.statistics.util.StatsReflectUtil;
import com.zenbefen.android.util.LogUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatisticsGeTuiZJAccess extends StatisticsAccess {

    /**
     * Fully qualified name of the platform class, the target of every reflective call here; if it
     * is renamed or moved, init returns false and nothing is tracked.
     */
    private static final String platClass = "com.zenbefen.android.library.getuizjstatistics.GetuiZjStatisticsUtil";

    /**
     * Runs the parent init first, then loads the platform class; isInit then gates onEvent, and
     * the startup event AS0000 is sent only when loading succeeded.
     */
    @Override
    public boolean init(Context mContext, Bundle data) {
        super.init(mContext, data);
        isInit = initGetuiZJ(mContext);
        LogUtil.e(platTag, "init:" + isInit);
        if (isInit) {
            trackAppStart();
        }
        return isInit;
    }

    /**
     * Intentionally empty: the startup event is sent from init instead.
     */
    @Override
    public void onAppStart(HashMap<String, Object> map) {
    }

    /**
     * Nothing to reset for this platform.
     */
    @Override
    public void onModuleReset() {
    }

    /**
     * Routes one event by its map fields. The map must be non-null because it is logged before the
     * isInit check, and each value read is cast to String, so a non-String value under any of
     * these keys throws ClassCastException. Events that arrive before a successful init are
     * dropped.
     */
    @Override
    public void onEvent(HashMap<String, Object> map) {
        LogUtil.e(platTag, "onEvent" + map.toString());

        if (!isInit) {
            return;
        }

        // These four keys are read before any branching; data_tab_name goes on to several track
        // methods, where getTabName turns an empty value into "首页".
        String event_type = (String) map.get("event_type");
        String data_tab_name = (String) map.get("data_tab_name");
        String data_column_name = (String) map.get("data_column_name");
        String data_title = (String) map.get("data_title");


        // A menu_click that carries only a tab name, with no column and no title, counts as a main
        // tab click and returns early, so it skips both the op_type dispatch and the extraDatas
        // step. Example: event_type menu_click plus data_tab_name "X" gives only
        // trackMainTabClick("X"); adding a data_title lets it fall through.
        if (TextUtils.equals(event_type, String.valueOf(StatsActionType.menu_click)) &&
                !TextUtils.isEmpty(data_tab_name) && TextUtils.isEmpty(data_column_name) && TextUtils.isEmpty(data_title)) {
            trackMainTabClick(data_tab_name);
            return;
        }

        String op_type = (String) map.get("op_type");
        // Click events are split by content_type, compared with the string form of each constant;
        // any other content_type sends nothing from this branch.
        if (TextUtils.equals(op_type, String.valueOf(StatsEventType.click))) {
            String content_type = (String) map.get("content_type");
            if (TextUtils.equals(content_type, String.valueOf(StatsContentType.search))) {
                trackSearch(data_title);//点击搜索
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.column))) {
                String is_home_page = (String) map.get("is_home_page");
                // Column clicks are reported unless is_home_page is exactly "0"; a missing
                // is_home_page (null) is still reported.
                if (!TextUtils.equals(is_home_page, "0")) {
                    trackColumn(data_column_name, data_tab_name); //频道列表点击
                }
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.content)) ||
                    TextUtils.equals(content_type, String.valueOf(StatsContentType.live))) {

                // 过滤掉从push跳转过来的新闻详情
                String come_from_which_pages = (String) map.get("come_from_which_pages");
                // Content and live clicks from the push-opened detail page are skipped, and the
                // rest also need a non-empty data_content_id; the return below ends onEvent, so
                // the extraDatas step is skipped too.
                if (!TextUtils.equals(come_from_which_pages, String.valueOf(StatsPageType.news_detail_from_push))) {
                    String data_content_id = (String) map.get("data_content_id");
                    if (TextUtils.isEmpty(data_content_id)) {
                        return;
                    }
                    trackNews(map, data_tab_name);
                }

            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.push))) {
                // Push clicks are reported without further filtering.
                trackNotice(map);
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.menu))) {
                String come_from_which_pages = (String) map.get("come_from_which_pages");
                // Menu clicks are reported only when they come from the apps page.
                if (TextUtils.equals(come_from_which_pages, String.valueOf(StatsPageType.apps))) {
                    trackApps(map);
                }
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.webpage))) {
                // Webpage clicks send the same 20002 payload as content clicks but skip the
                // push-source and content-id checks.
                trackNews(map, data_tab_name);
            }
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.comment))) {
            // 只上报新闻详情页的评论
            String data_comment_content = (String) map.get("data_comment_content");
            String come_from_which_pages = (String) map.get("come_from_which_pages");
            // Comments are reported only with non-empty text and when they come from news_detail
            // or news_detail_from_push.
            if (!TextUtils.isEmpty(data_comment_content) &&
                    (TextUtils.equals(come_from_which_pages, String.valueOf(StatsPageType.news_detail)) ||
                            TextUtils.equals(come_from_which_pages, String.valueOf(StatsPageType.news_detail_from_push)))) {
                trackNewsComment(map);
            }
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.like))) {
            trackLike(map);
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.collect))) {
            // Collect and collect_cancel share one builder; only the event code and name passed in
            // differ.
            trackNewsCollect("A0024", "点击收藏", map);
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.collect_cancel))) {
            trackNewsCollect("A0124", "取消收藏", map);
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.share))) {
            String share_type = (String) map.get("share_type");
            // A share without share_type returns here, which also skips the extraDatas step.
            if (TextUtils.isEmpty(share_type)) {
                return;
            }
            trackNewsShare(share_type, map);
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.page_start))) {
            // page_start and page_end pass page_name to the start or end handlers, which open or
            // close a timed event; an empty page_name is ignored.
            String page_name = (String) map.get("page_name");
            if (!TextUtils.isEmpty(page_name)) {
                trackPageStart(page_name, map);
            }
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.page_end))) {
            String page_name = (String) map.get("page_name");
            if (!TextUtils.isEmpty(page_name)) {
                trackPageEnd(page_name, map);
            }
        }

        // Runs for every event that did not return early. extraDatas is an inherited field and is
        // not read from the map, so while it holds a comment-page entry, each such event also
        // sends a trackComment report on top of its own.
        if (extraDatas != null && extraDatas.size() > 0) {
            LogUtil.e(platTag, "onEvent:extraDatas:>>>>>>>>>>>>>>>" + extraDatas.toString());
            String se_pageType = (String) extraDatas.get("se_pageType");
            String se_name = (String) extraDatas.get("se_name");
            if (!TextUtils.isEmpty(se_pageType) && !TextUtils.isEmpty(se_name)) {
                // Only se_pageType exactly equal to "评论页" leads to a report; other page types are
                // ignored.
                if (TextUtils.equals(se_pageType, "评论页")) {
                    trackComment(se_name, map);
                }
            }
        }
    }

    /**
     * Page names are matched as exact strings, and names not listed here do nothing. The list-page
     * case reads from map directly, so it needs a non-null map; the detail cases pass map on, and
     * trackNewsTimeEvent checks it for null.
     */
    private void trackPageStart(String pageCode, Map<String, Object> map) {
        LogUtil.e(platTag, "trackPageStart:" + pageCode + ",参数：" + (map != null ? map.toString() : "null"));
        switch (pageCode) {
            case "新闻列表页":
                String data_tab_name = (String) map.get("data_tab_name");//菜单
                String data_column_name = (String) map.get("data_column_name");//频道
                // getTabName turns an empty tab into "首页", so the begin and end calls for a list
                // page carry the same PageType even with no tab.
                trackNewsListTimeEvent(true, getTabName(data_tab_name), data_column_name); //新闻列表页
                break;
            case "新闻详情页":
            case "短视频详情页":
            case "稿件详情页":
            case "我在现场详情页":
            case "专题详情页":
                // All five detail page kinds share the timed event APS0010.
                trackNewsTimeEvent(true, map);
                break;
            case "服务页":
                trackAppsTimeEvent(true);
                break;//应用中心
        }
    }

    /**
     * Must list the same page names as trackPageStart, even though the cases appear in another
     * order; a page added to only one switch leaves a begin without an end, or an end without a
     * begin.
     */
    private void trackPageEnd(String pageCode, Map<String, Object> map) {
        LogUtil.e(platTag, "trackPageEnd:" + pageCode + ",参数：" + (map != null ? map.toString() : "null"));
        switch (pageCode) {
            case "新闻列表页":
                String data_tab_name = (String) map.get("data_tab_name");//菜单
                String data_column_name = (String) map.get("data_column_name");//频道
                trackNewsListTimeEvent(false, getTabName(data_tab_name), data_column_name); //新闻列表页
                break;//新闻列表页
            case "服务页":
                trackAppsTimeEvent(false);
                break;//应用中心
            case "新闻详情页":
            case "短视频详情页":
            case "稿件详情页":
            case "我在现场详情页":
            case "专题详情页":
                trackNewsTimeEvent(false, map);
                break;
        }
    }


    /**
     * Looks up platClass and calls its static init(Context), passing null as the receiver, as
     * reflection allows for static methods. Any failure is caught, logged and returns false: a
     * missing class, a missing method, or an exception thrown inside init, which arrives wrapped
     * as InvocationTargetException.
     */
    private boolean initGetuiZJ(Context context) {
        try {
            Class classType = Class.forName(platClass);
            Method initMethod = classType.getMethod("init",
                    new Class[]{Context.class});
            initMethod.invoke(null, new Object[]{context});
            return true;
        } catch (Exception e) {
            LogUtil.e(platTag, "initGetuiZJ:" + e.getMessage());
            return false;
        }
    }

    /**
     * The EventCode in params equals the id passed to trackEvent, as in every builder here; the
     * catch covers JSONException from put.
     */
    private void trackAppStart() {
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "AS0000");
            //2、事件名称
            params.put("EventName", "客户端启动");
            trackEvent("AS0000", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventAction carries the tab name, and PageType is fixed to "首页".
     */
    private void trackMainTabClick(String tabName) {
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "10001");
            //2、事件名称
            params.put("EventName", "导航栏点击");
            //3、事件关键词
            params.put("EventAction", tabName);
            //4、页面名称
            params.put("PageType", "首页");
            trackEvent("10001", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关键字搜索数据收集规则
    private void trackSearch(String title) {
        // title is the data_title of the click event and may be null, in which case JSONObject.put
        // removes the key, so EventSearchWord is then absent.
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "A0013");
            //2、事件名称
            params.put("EventName", "点击搜索");
            //3、页面名称
            params.put("PageType", "首页");
            //4、搜索词语
            params.put("EventSearchWord", title);

            trackEvent("A0013", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //频道列表数据收集规则
    private void trackColumn(String data_column_name, String data_tab_name) {
        // PageType goes through getTabName, so a missing tab is reported as "首页".
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "20001");
            //2、事件名称
            params.put("EventName", "频道切换");
            //3、事件关键词
            params.put("EventAction", data_column_name);
            //4、页面名称
            params.put("PageType", getTabName(data_tab_name));
            trackEvent("20001", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新闻列表数据收集规则,新闻详情数据收集规则
    private void trackNews(Map<String, Object> map, String data_tab_name) {
        // Used for content, live and webpage clicks. Missing map keys give null, and
        // JSONObject.put with a null value removes the key, so such fields are left out of the
        // payload instead of being sent as null.
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "20002");
            //2、事件名称
            params.put("EventName", "新闻列表点击");
            //  3、页面名称
            params.put("PageType", getTabName(data_tab_name));

            //4、自身业务ID
            params.put("SelfObjectId", map.get("data_content_id"));
            //5、事件频道目录 ID
            params.put("EventChannelClassId", map.get("data_column_id"));
            //6、事件频道目录名称
            params.put("EventChannelClassName", map.get("data_column_name"));
            //7、事件对象名称
            params.put("EventObjectName", map.get("data_title"));
            //8、事件对象 ID 类型
            params.put("EventObjectType", "C01");
            trackEvent("20002", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击新闻评论数据收集规则
    private void trackNewsComment(Map<String, Object> map) {
        // Same content fields as trackNews, plus share_url as EventLinkUrl; PageType is fixed to
        // the news detail page.
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "A0023");
            //2、事件名称
            params.put("EventName", "文章评论成功");

            //  3、页面名称
            params.put("PageType", "新闻详情页");

            //4、自身业务ID
            params.put("SelfObjectId", map.get("data_content_id"));
            //5、事件频道目录 ID
            params.put("EventChannelClassId", map.get("data_column_id"));
            //6、事件频道目录名称
            params.put("EventChannelClassName", map.get("data_column_name"));
            //7、事件对象名称
            params.put("EventObjectName", map.get("data_title"));
            //8、事件链接地址
            params.put("EventLinkUrl", map.get("share_url"));
            //9、事件对象ID类型
            params.put("EventObjectType", "C01");

            trackEvent("A0023", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击新闻点赞数据收集规则
    private void trackLike(Map<String, Object> map) {
        // Called for every like op_type whatever page it came from, yet PageType is always the
        // news detail page.
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "A0021");
            //2、事件名称
            params.put("EventName", "点击点赞");
            //  3、页面名称
            params.put("PageType", "新闻详情页");
            //4、自身业务ID
            params.put("SelfObjectId", map.get("data_content_id"));
            //5、事件频道目录 ID
            params.put("EventChannelClassId", map.get("data_column_id"));
            //6、事件频道目录名称
            params.put("EventChannelClassName", map.get("data_column_name"));
            //7、事件对象名称
            params.put("EventObjectName", map.get("data_title"));
            //8、事件链接地址
            params.put("EventLinkUrl", map.get("share_url"));
            //9、事件对象ID类型
            params.put("EventObjectType", "C01");

            trackEvent("A0021", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击新闻收藏/取消收藏数据收集规则
    private void trackNewsCollect(String eventCode, String eventName, Map<String, Object> map) {
        // eventCode serves as both the EventCode field and the event id; the caller picks the code
        // and name pair.
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", eventCode);
            //2、事件名称
            params.put("EventName", eventName);
            //  3、页面名称
            params.put("PageType", "新闻详情页");
            //4、自身业务ID
            params.put("SelfObjectId", map.get("data_content_id"));
            //5、事件频道目录 ID
            params.put("EventChannelClassId", map.get("data_column_id"));
            //6、事件频道目录名称
            params.put("EventChannelClassName", map.get("data_column_name"));
            //7、事件对象名称
            params.put("EventObjectName", map.get("data_title"));
            //8、事件链接地址
            params.put("EventLinkUrl", map.get("share_url"));
            //9、事件对象ID类型
            params.put("EventObjectType", "C01");

            trackEvent(eventCode, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击新闻分享数据收集规则
    private void trackNewsShare(String type, Map<String, Object> map) {
        // Both the code-style names and the display names of each share target are accepted. Most
        // targets share code A0022 and differ only in EventName and EventAction, while copylink
        // uses A0030. An unknown type leaves eventName empty and returns below without sending
        // anything. Example: "weiXinFriend" gives A0022 with EventAction "微信".
        String eventCode = "";
        String eventName = "";
        String eventAction = "";
        // A switch on a null String throws NullPointerException; onEvent only calls this after
        // checking that share_type is non-empty.
        switch (type) {
            case "qq":
            case "QQ":
                eventCode = "A0022";
                eventName = "分享到QQ成功";
                eventAction = "QQ";
                break;//QQ
            case "qqZone":
            case "QQ空间":
                eventCode = "A0022";
                eventName = "分享到QQ空间成功";
                eventAction = "QQ空间";
                break;//QQ空间
            case "sina":
            case "微博":
                eventCode = "A0022";
                eventName = "分享到微博成功";
                eventAction = "微博";
                break;//微博
            case "weiXinFriend":
            case "微信好友":
                eventCode = "A0022";
                eventName = "分享到微信成功";
                eventAction = "微信";
                break;//微信
            case "weiXinTimeline":
            case "微信朋友圈":
                eventCode = "A0022";
                eventName = "分享到朋友圈成功";
                eventAction = "朋友圈";
                break;//朋友圈
            case "copylink":
            case "复制链接":
                eventCode = "A0030";
                eventName = "复制链接";
                eventAction = "复制链接";
                break;
            case "dingtalk":
            case "钉钉":
                eventCode = "A0022";
                eventName = "分享到钉钉成功";
                eventAction = "钉钉";
                break;//钉钉
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", eventCode);
            //2、事件名称
            params.put("EventName", eventName);
            //事件关键词
            params.put("EventAction", eventAction);
            //   3、页面名称
            params.put("PageType", "新闻详情页");
            //4、自身业务ID
            params.put("SelfObjectId", map.get("data_content_id"));
            //5、事件频道目录 ID
            params.put("EventChannelClassId", map.get("data_column_id"));
            //6、事件频道目录名称
            params.put("EventChannelClassName", map.get("data_column_name"));
            //7、事件对象名称
            params.put("EventObjectName", map.get("data_title"));
            //8、事件链接地址
            params.put("EventLinkUrl", map.get("share_url"));
            //9、事件对象 ID 类型
            params.put("EventObjectType", "C01");

            trackEvent(eventCode, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击评论点赞数据收集规则
    private void trackComment(String se_name, Map<String, Object> map) {
        // Maps se_name onto two names: "发布评论成功" and "回复评论成功" both become "发表评论成功", and "评论点赞成功"
        // becomes "评论点赞". These then select A0023 or A0021. Any other se_name keeps eventCode
        // empty, and the event is still sent under an empty id.
        if (TextUtils.equals(se_name, "发布评论成功")) {
            se_name = se_name.replace("发布", "发表");
        }
        if (TextUtils.equals(se_name, "回复评论成功")) {
            se_name = "发表评论成功";
        }
        if (TextUtils.equals(se_name, "评论点赞成功")) {
            se_name = se_name.replace("评论点赞成功", "评论点赞");
        }
        String eventCode = "";
        switch (se_name) {
            case "发表评论成功":
                eventCode = "A0023";
                break;
            case "评论点赞":
                eventCode = "A0021";
                break;
        }
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", eventCode);
            //2、事件名称
            params.put("EventName", se_name);
            //  3、页面名称
            params.put("PageType", "评论页");

            // For module_id "news", EventName is replaced by "发表评论成功" whatever se_name was, and
            // the content fields are added; the event code chosen above is kept.
            String moduleName = (String) map.get("module_id");
            if (!TextUtils.isEmpty(moduleName) && TextUtils.equals(moduleName, "news")) {
                params.put("EventName", "发表评论成功"); //news 模块的事件名称统一为发表评论成功
                //4、自身业务ID
                params.put("SelfObjectId", map.get("data_content_id"));
                //5、事件频道目录 ID
                params.put("EventChannelClassId", map.get("data_column_id"));
                //6、事件频道目录名称
                params.put("EventChannelClassName", map.get("data_column_name"));
                //7、事件对象名称
                params.put("EventObjectName", map.get("data_title"));
                //8、事件链接地址
                params.put("EventLinkUrl", map.get("share_url"));
                //9、事件对象ID类型
                params.put("EventObjectType", "C01");
            }

            trackEvent(eventCode, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击应用中心数据收集规则
    private void trackApps(Map<String, Object> map) {
        // ServiceId comes from menu_id and ServiceName from data_title.
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "30001");
            //2、事件名称
            params.put("EventName", "点击服务");
            //  3、页面名称
            params.put("PageType", "服务");

            //4、服务ID
            params.put("ServiceId", map.get("menu_id"));
            //5、服务名称
            params.put("ServiceName", map.get("data_title"));
            trackEvent("30001", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击推送数据收集规则
    private void trackNotice(Map<String, Object> map) {
        // The only builder that sets EventObjectId, filled from data_content_push_id.
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "40001");
            //2、事件名称
            params.put("EventName", "推送消息打开");
            //事件关键词
            params.put("EventAction", "推送打开");
            //  3、页面名称
            params.put("PageType", "通知栏");
            //4、事件对象ID（推送ID）
            params.put("EventObjectId", map.get("data_content_push_id"));
            //5、自身业务ID
            params.put("SelfObjectId", map.get("data_content_id"));
            //6、事件频道目录 ID
            params.put("EventChannelClassId", map.get("data_column_id"));
            //7、事件频道目录名称
            params.put("EventChannelClassName", map.get("data_column_name"));
            //8、事件对象名称
            params.put("EventObjectName", map.get("data_title"));
            //9、事件链接地址
            params.put("EventLinkUrl", map.get("share_url"));
            //10、事件对象ID类型
            params.put("EventObjectType", "C01");

            trackEvent("40001", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The begin and end calls send the same payload, and isStart alone decides which library
     * method is called.
     */
    private void trackAppsTimeEvent(boolean isStart) {
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "APS0007");
            //2、事件名称
            params.put("EventName", "服务页停留时长");
            //4、页面名称
            params.put("PageType", "服务");

            if (isStart) {
                trackBeginEvent("APS0007", params);
            } else {
                trackEndEvent("APS0007", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Begin and end both carry the tab and column taken from their own event maps, under one event
     * code, APS0021.
     */
    private void trackNewsListTimeEvent(boolean isStart, String tabName, String column) {
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "APS0021");
            //2、事件名称
            params.put("EventName", "频道停留时长");
            //3、关键词
            params.put("EventAction", column);
            //4、页面名称
            params.put("PageType", tabName);
            params.put("EventObjectType", "C90");

            if (isStart) {
                trackBeginEvent("APS0021", params);
            } else {
                trackEndEvent("APS0021", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * params is built in both cases, but the begin call uses the one-argument overload and sends
     * only the id; the end call sends every field, including data_page_percent. Content fields are
     * added only when map is non-null.
     */
    private void trackNewsTimeEvent(boolean isStart, Map<String, Object> map) {
        try {
            JSONObject params = new JSONObject();
            //1、事件编码
            params.put("EventCode", "APS0010");
            //2、事件名称
            params.put("EventName", "页面停留时长");
            //4、页面名称
            params.put("PageType", "新闻详情页");

            if (map != null) {
                // 自身业务ID
                params.put("SelfObjectId", map.get("data_content_id"));
                // 事件频道目录 ID
                params.put("EventChannelClassId", map.get("data_column_id"));
                // 事件频道目录名称
                params.put("EventChannelClassName", map.get("data_column_name"));
                // 事件对象名称
                params.put("EventObjectName", map.get("data_title"));
                // 事件链接地址
                params.put("EventLinkUrl", map.get("share_url"));
                // 事件对象 ID 类型
                params.put("EventObjectType", "C01");
                // 页面浏览百分比
                params.put("EventPagePercent", map.get("data_page_percent"));
            }
            if (isStart) {
                // 开始事件只上传事件编码
                trackBeginEvent("APS0010");
            } else {
                // 结束事件上传全部参数
                trackEndEvent("APS0010", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Calls the static onEvent(String, JSONObject) of the platform class through StatsReflectUtil
     * on each call, then logs the id and payload at error level.
     */
    private void trackEvent(String event, JSONObject params) {
        StatsReflectUtil.invokeByStaticMethod(platClass, "onEvent",
                new Class[]{String.class, JSONObject.class}, new Object[]{event, params});

        Log.e(platTag, "trackEvent：eventId:" + event + "--params:" + params.toString());
    }

    /**
     * Targets the one-argument onBeginEvent(String), which reflection looks up as a separate
     * method from the two-argument overload below.
     */
    private void trackBeginEvent(String eventId) {
        StatsReflectUtil.invokeByStaticMethod(platClass, "onBeginEvent",
                new Class[]{String.class}, new Object[]{eventId});
        Log.e(platTag, "trackEvent：Begin: eventId:" + eventId);
    }

    /**
     * Targets onBeginEvent(String, JSONObject), used by the list and service page timers, which
     * send a payload with their begin call.
     */
    private void trackBeginEvent(String eventId, JSONObject params) {
        StatsReflectUtil.invokeByStaticMethod(platClass, "onBeginEvent",
                new Class[]{String.class, JSONObject.class}, new Object[]{eventId, params});

        Log.e(platTag, "trackEvent：Begin: eventId:" + eventId + "--params:" + params.toString());
    }

    /**
     * Targets onEndEvent(String, JSONObject); every timed event ends through this method with a
     * full payload.
     */
    private void trackEndEvent(String eventId, JSONObject params) {
        StatsReflectUtil.invokeByStaticMethod(platClass, "onEndEvent",
                new Class[]{String.class, JSONObject.class}, new Object[]{eventId, params});

        Log.e(platTag, "trackEvent：End: eventId:" + eventId + "--params:" + params.toString());
    }

    /**
     * Returns "首页" for a null or empty tab name and returns any other value unchanged.
     */
    public String getTabName(String tabName) {
        if (TextUtils.isEmpty(tabName)) {
            return "首页";
        } else {
            return tabName;
        }
    }

    @Override
    public String getPlatTag() {
        return "GETUIZJ_statistics";
    }
}
