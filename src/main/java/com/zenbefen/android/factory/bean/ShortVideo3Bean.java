/*
 * Holds one short video's display data, counters, content and source ids, feed identifiers, watch
 * history fields and exposure state, each with a plain getter and setter. Nothing is validated,
 * converted or copied: Strings are kept as text, the long and boolean fields default to 0 and
 * false, and subscribeBean is held by reference. Any code holding the same instance sees changes
 * made through the setters, so exposure flags or praise set on a list item stay on that object.
 */
package com.zenbefen.android.factory.bean;

/**
 * A short video of the short video list. An item with from "youliao" comes from the news feed
 * (infoId, infoType and its third ids); explosureTime and explosured are the list's exposure
 * timer, and special_outlink, cssid, user_id and watch_time are set for the watch history.
 */
public class ShortVideo3Bean {
    private String id;
    private String title;
    private String brief;
    private String imgUrl;
    /**
     * video is the video address field and imgUrl a separate picture field; neither falls back to
     * the other.
     */
    private String video;
    /**
     * A String, so any arithmetic on it needs parsing first, with a null or non-numeric value
     * handled.
     */
    private String duration;
    private String source;
    /**
     * click_num and praise_num are counts kept as text; setting praise leaves praise_num
     * unchanged, so code that toggles a like has to update both.
     */
    private String click_num;
    private String praise_num;
    private boolean praise;
    /**
     * A timestamp kept as a String; its unit is not fixed here, so compare values only after
     * parsing.
     */
    private String publish_time_stamp;
    private String module_id;
    private String bundle_id;
    private String column_id;
    private String column_name;
    private String content_id;
    private String content_fromid;
    private String content_url;
    private String site_id;
    private String from;
    private String channelTag;
    private String infoType;
    private String infoId;
    private String third_id;
    private String third_sec_id;
    /**
     * outlink and special_outlink are separate fields; neither is filled from the other.
     */
    private String outlink;
    private String special_outlink;
    private String cssid;
    private String user_id;
    /**
     * Text like the rest, so ordering history by it needs parsing first.
     */
    private String watch_time;
    /**
     * Defaults to 0; the unit it holds is up to the code that sets it.
     */
    private long explosureTime;
    /**
     * False until set; the flag and the time are independent, so setting one leaves the other as
     * it was.
     */
    private boolean explosured;
    /**
     * The source site's details, held by reference and null until set, so callers reading its name
     * or indexpic must check it for null first.
     */
    private SubscribeBean subscribeBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public String getPublish_time_stamp() {
        return publish_time_stamp;
    }

    public void setPublish_time_stamp(String publish_time_stamp) {
        this.publish_time_stamp = publish_time_stamp;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public String getThird_sec_id() {
        return third_sec_id;
    }

    public void setThird_sec_id(String third_sec_id) {
        this.third_sec_id = third_sec_id;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getSpecial_outlink() {
        return special_outlink;
    }

    public void setSpecial_outlink(String special_outlink) {
        this.special_outlink = special_outlink;
    }

    public String getCssid() {
        return cssid;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }

    public long getExplosureTime() {
        return explosureTime;
    }

    public void setExplosureTime(long explosureTime) {
        this.explosureTime = explosureTime;
    }

    public boolean isExplosured() {
        return explosured;
    }

    public void setExplosured(boolean explosured) {
        this.explosured = explosured;
    }

    public SubscribeBean getSubscribeBean() {
        return subscribeBean;
    }

    public void setSubscribeBean(SubscribeBean subscribeBean) {
        this.subscribeBean = subscribeBean;
    }
}
