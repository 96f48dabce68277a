/*
 * Collects the configuration keys for the spot module. Every constant is a string with the
 * "attrs/" prefix that names one attribute: list layout, detail-page toggles, chat and comment
 * colors, and gift, report and payment options. The class declares no methods. Code elsewhere uses
 * these constants as keys when it reads a module's attribute map, and the trailing comments record
 * what values such as 0 and 1 mean for a given key. As compile-time constants they are inlined
 * into callers, so changing a key's text means recompiling every class that reads it.
 */
package com.zenbefen.android.factory.constants;

/**
 * 功能描述:业务类中，首要位置是要对模块的配置进行解析处理，所以需要统编好对应配置的静态变量
 */
public class SpotModuleData extends ModuleData {
    /**
     * The key text is contentSortType, which differs from the field name. Configuration entries
     * must use the key text to be found.
     */
    public static final String contenSortType = "attrs/contentSortType";//内容排序

    /**
     * The key is snake_case all_column_id, although the field is camelCase.
     */
    public static final String allColumnId = "attrs/all_column_id";//全部的栏目id


    public static final String spotVisualePosition = "attrs/spotVisualePosition";//放在能见度line0下面还是line1下面属性
    public static final String isShowBrief = "attrs/isShowBrief";// 是否显示内容简介
    public static final String leftRightSpace = "attrs/leftRightSpace";// 左右间距
    public static final String topBottomSpace = "attrs/topBottomSpace";// 上下间距
    public static final String liveSearchOutlink = "attrs/liveSearchOutlink"; //搜索页面新版内链跳转

    public static final String spotListPicScale = "attrs/spotListPicScale";//列表图片比例
    public static final String spotListSideMargin = "attrs/spotListSideMargin";//列表侧边间距
    public static final String cellImgCornerRadius = "attrs/cellImgCornerRadius";//图片圆角
    public static final String ignoreImageHeight = "attrs/ignoreImageHeight";//是否忽略图片高度

    /**
     * The field footerType maps to the longer key spot_detail_foot_type. A configuration entry
     * named footerType would not match it.
     */
    public static final String footerType = "attrs/spot_detail_foot_type";//底栏按钮类型
    public static final String showListBuyNew = "attrs/showListBuyNew";
    public static final String tagColor = "attrs/tagColor";//标签底部线条颜色
    public static final String recordIsRepeat = "attrs/recordIsRepeat";//是否允许用户报名多条报送成功（指获取报送权限）
    public static final String showMask = "attrs/showMask";  // 标签比较多的时候是否显示遮罩
    public static final String isShowSearch = "attrs/isShowSearch";// 是否显示搜索入口

    public static final String isShowEditButton = "attrs/isShowEditButton";//直播详情是否显示评论编辑按钮
    public static final String showSuspensionBtn = "attrs/showSuspensionBtn";//直播详情是悬浮按钮的样式及显示状态
    public static final String isTextAndLiveDetail = "attrs/isTextAndLiveDetail";
    public static final String isPersistFloat = "attrs/isPersistFloat";
    public static final String rightTabBtnDisplayStyle = "attrs/rightTabBtnDisplayStyle";//回到顶端按钮的显示样式
    public static final String isHiddenCommentView = "attrs/isHiddenCommentView";//是否隐藏评论
    public static final String liveHasDetailTab = "attrs/liveHasDetailTab";//是否有文字直播和直播详情tab切换，true代表有,
    public static final String isShowLiveType = "attrs/isShowLiveType";//在直播详情页面中隐藏直播/下一场回看的类型说明
    public static final String isShowChat = "attrs/isShowChat";//直播详情页面中，忽略互动模式，显示聊天的接口，false不显示聊天入口
    public static final String liveInteractionTitles = "attrs/liveInteractionTitles"; //联系主播，麦序，红包的名字，
    public static final String isShowCloudLiveLogo = "attrs/isShowCloudLiveLogo";//是否展示云直播logo
    // 详情页标题
    public static final String newSpotDetailConfigTitle = "attrs/newSpotDetailConfigTitle";
    public static final String is_show_toolbar_share_btn = "attrs/is_show_toolbar_share_btn";      // 是否显示分享按钮
    public static final String showSpotListTitle = "attrs/showSpotListTitle";// 是否显示列表上面标题（演播厅列表上方的头部）
    public static final String twliveCreditAfterSeconds = "attrs/twliveCreditAfterSeconds";// 演播厅直播详情计时增加积分
    public static final String spotTimeType = "attrs/spotTimeType";// 演播厅列表时间显示格式
    public static final String tuwenol_should_establish = "attrs/tuwenol_should_establish";// 说明创建社区图文在线互动的入口是否显示
    /**
     * These two keys use snake_case text, create_spot_hostlive_tv and create_spot_activity_tv,
     * under camelCase field names.
     */
    public static final String createSpotHostliveTv = "attrs/create_spot_hostlive_tv";// 说明创建社区图文在线互动按钮名称
    public static final String createSpotActivityTv = "attrs/create_spot_activity_tv";// 说明创建图文在线互动活动按钮名称
    public static final String showOrderFuncBelowColumn = "attrs/showOrderFuncBelowColumn";//底部栏目下面是否显示我的订阅  ，1，订阅 ，0 不显示
    public static final String spot_detail_show_name = "attrs/spot_detail_show_name";//演播厅详情页面显示的类型名称 如生活




    /**
     * The key reads spot_share_suffix_first, with its words in a different order from the field
     * name.
     */
    public static final String shareFirstSuffix="attrs/spot_share_suffix_first";//第一种图文直播的分享后缀

    /**
     * isOpenReport reads the key tuwenol_should_report. That key shares the tuwenol_ prefix with
     * tuwenol_should_establish above instead of following the field name.
     */
    public static final String isOpenReport = "attrs/tuwenol_should_report";
    public static final String higher_priority_tab = "attrs/higher_priority_tab";
    public static final String liveColumnsType = "attrs/liveColumnsType";//屏幕宽度分成几个
    public static final String isHiddenLiveTitle = "attrs/isHiddenLiveTitle";
    public static final String isHuaDianSpot = "attrs/isHuaDianSpot";
    /**
     * This is the same key string as MixMediaModuleData.isOpenShare, so both constants address one
     * entry in an attribute map.
     */
    public static final String isOpenShare = "attrs/isOpenShare";
    public static final String isHavePusherSelection = "attrs/isHavePusherSelection";//是否禁止推流人设备选择
    public static final String useSpotDetails = "attrs/useSpotDetails";
    public static final String videoRendMode = "attrs/videoRendMode";
    public static final String spotNoticeShowStream = "attrs/spotNoticeShowStream";// 公告是否显示推流端
    public static final String liveChat = "attrs/liveChat";//直播聊天
    /**
     * The key contains a 2 (spot2MoreListStyle) that the field name does not.
     */
    public static final String spotMoreListStyle = "attrs/spot2MoreListStyle";

    public static final String countdownDisplayFormat = "attrs/countdownDisplayFormat";
    public static final String newSpotCommentColor = "attrs/newSpotCommentColor";
    public static final String newSpotCommentBgColor = "attrs/newSpotCommentBgColor";
    public static final String newSpotChatOrder = "attrs/newSpotChatOrder";
    public static final String newSpotCameraBgColor = "attrs/newSpotCameraBgColor";//线上摄像头背景颜色
    public static final String newSpotTextColor = "attrs/newSpotTextColor"; //预告列表预告标题
    public static final String newSpotChatBgColor = "attrs/newSpotChatBgColor";

    public static final String noticePlaceNumBGColor = "attrs/noticePlaceNumBGColor"; //报名人数
    public static final String noticePlaceNumTitleColor = "attrs/noticePlaceNumTitleColor"; //报名人数标题


    public static final String spotReport = "attrs/spotReport";//演播厅举报标题


    /**
     * These three keys use capitalized, underscore-separated text, unlike the camelCase keys
     * elsewhere. String map keys are case-sensitive, so the capitals must be kept exactly.
     */
    public static final String spotTVHotChannelLink = "attrs/Spot_TV_Hot_Channel_Link";//电视热门频道跳转
    public static final String spotTVContentMoreLink = "attrs/Spot_TV_Content_More";//电视内容页更多跳转
    public static final String spotTVChannelMoreLink = "attrs/Spot_TV_Channel_More";//电视频道页更多跳转



    public static final String giftDefaultState = "attrs/giftDefaultState";//礼物面板默认展示状态值


    public static final String liveShouldPay = "attrs/liveShouldPay";   // 1, -> 需要付费; 其余为不需要付费;
    /**
     * isShowRecharge below is a separate key. Nothing in this class ties the two values together,
     * so each is set on its own.
     */
    public static final String isNotShowRecharge = "attrs/isNotShowRecharge";

    public static final String isShowAnonymousButton = "attrs/isShowAnonymousButton";// 匿名展示策略   0 关闭  1开启


    public static final String showOpenDevice = "attrs/showOpenDevice";// 上麦设备显示  0 关闭  1开启
    public static final String showOpenComment = "attrs/showOpenComment";// 禁言按钮 0 关闭  1开启
    public static final String spotLiveIsFull = "attrs/spotLiveIsFull";
    public static final String showVisual = "attrs/showVisual";//显示能见度


    public static final String isShowCorrelationVideo = "attrs/isShowCorrelationVideo";// 直播详情显示相关视频
    /**
     * The key is snake_case is_show_player_barrage, under a camelCase field.
     */
    public static final String isShowPlayerBarrage = "attrs/is_show_player_barrage";//播放器是否显示弹幕

   
    /**
     * The key text mixes underscores and camelCase exactly as the field name does.
     */
    public static final String count_downTime_font = "attrs/count_downTime_font";




    public static final String isHideReportButton = "attrs/isHideReportButton"; // 是否隐藏举报按钮

    public static final String playerBack = "attrs/playerBack";
    public static final String spotButtonPlaceholder = "attrs/spotButtonPlaceholder"; //演播厅报名按钮名称
    public static final String reportIsNeedPermission = "attrs/reportIsNeedPermission";

    public static final String shareTitleIsShowStatus = "attrs/shareTitleIsShowStatus";//分享标题弹出对话框样式

    public static final String isExistShakeGift = "attrs/isExistShakeGift";  //是否存在摇一摇红包


    /**
     * The key is snake_case is_jilin_spot, in the same form as MixMediaModuleData's
     * is_jilin_mobile_station.
     */
    public static final String isJilinSpot = "attrs/is_jilin_spot";
    public static final String isShowReward = "attrs/isShowReward";
    public static final String isShowRecharge = "attrs/isShowRecharge";

    public static final String reportDefaultStatus = "attrs/reportDefaultStatus";//举报默认状态
    public static final String isShowOrderButton = "attrs/isShowOrderButton";

    /**
     * This entry must be written exactly as isShowBootomReport to match, because keys are compared
     * character for character.
     */
    public static final String isShowBootomReport= "attrs/isShowBootomReport"; // 底部举报的显示
    public static final String showMapEnter = "attrs/showMapEnter";
    public static final String mMarqueeTimeFormat = "attrs/mMarqueeTimeFormat";//跑马灯样式

    /**
     * The key is snake_case custom_appid.
     */
    public static final String custom_appid = "attrs/custom_appid";
    public static final String hasReportFunction = "attrs/hasReportFunction";
    public static final String isShowVisitNum = "attrs/isShowVisitNum";
    public static final String itemTitleContentColors = "attrs/itemTitleContentColors";
    /**
     * This is the same key string as MixMediaModuleData.listShowTime, so a lookup through either
     * class reads one entry.
     */
    public static final String listShowTime = "attrs/listShowTime";
    public static final String showLiveDetailNotice = "attrs/showLiveDetailNotice";
    public static final String showSpotCompere = "attrs/showSpotCompere";
    public static final String showWatermark = "attrs/showWatermark";
    /**
     * This is the same key string as SearchConstants.Search_spotlive_style, so both constants
     * resolve to one entry.
     */
    public static final String spotLiveDetailStyle = "attrs/spotLiveDetailStyle";
}
