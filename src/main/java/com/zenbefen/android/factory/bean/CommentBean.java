/*
 * Holds one comment's id, author name, avatar, text and creation time as Strings set and read
 * through plain accessors, with null for any field not set.
 */
package com.zenbefen.android.factory.bean;

/**
 * A comment of the short video comments panel.
 */
public class CommentBean {
    private String id;
    private String username;
    private String avatar;
    private String content;
    /**
     * Stored as the text given, with no parsing or format check.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
