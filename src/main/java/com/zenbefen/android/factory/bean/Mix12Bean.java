/*
 * Models one item of mix list style 12 as plain fields with accessors. The same class serves both
 * feed entries and the carousel, which nests more Mix12Bean items in commentList. Nothing is
 * checked or copied: strings and the list are kept as given, and read starts as false.
 */
package com.zenbefen.android.factory.bean;

import java.util.ArrayList;

/**
 * An item of mix list style 12. Feed items carry a channel tag and the feed's id of the news
 * (third_sec_id); the carousel item holds its cards in commentList.
 */
public class Mix12Bean {
    private String id;
    private String title;
    private String module_id;
    private String outlink;
    private String content_fromid;
    private String column_id;
    private String super_title;
    private String imgUrl;
    /**
     * Address of the item's video, kept apart from imgUrl and outlink; none of them is derived
     * from another.
     */
    private String video_url;
    private String channelTag;
    private String third_sec_id;
    /**
     * Set once the item is opened from the list.
     */
    private boolean read;
    /**
     * Nested items of this same type; the setter keeps the caller's list itself, so later changes
     * to that list show here. It stays null until set.
     */
    private ArrayList<Mix12Bean> commentList;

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

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getSuper_title() {
        return super_title;
    }

    public void setSuper_title(String super_title) {
        this.super_title = super_title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    public String getThird_sec_id() {
        return third_sec_id;
    }

    public void setThird_sec_id(String third_sec_id) {
        this.third_sec_id = third_sec_id;
    }

    /**
     * False for any item built without setRead(true), so a freshly loaded item counts as unread.
     */
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public ArrayList<Mix12Bean> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<Mix12Bean> commentList) {
        this.commentList = commentList;
    }
}
