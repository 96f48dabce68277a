/*
 * Carries what the list player needs for one row's video: ids, address, title, column name, the
 * row's position and the row's own item, each stored as given.
 */
package com.zenbefen.android.factory.bean;

/**
 * A row's video for the list player: its address, the row's position and the item it belongs to.
 */
public class ListVideoBean {
    private String id;
    private String videoId;
    private String url;
    private String title;
    private String columnName;
    /**
     * Defaults to 0 when never set, which is also the first row, so an unset position can't be
     * told apart from row 0.
     */
    private int position;
    /**
     * Typed as Object so rows of any bean type can be attached; a reader has to check its type and
     * cast it back.
     */
    private Object itemBaseBean;
    /**
     * False unless set, so a video counts as not vertical by default.
     */
    private boolean isVertical;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Object getItemBaseBean() {
        return itemBaseBean;
    }

    public void setItemBaseBean(Object itemBaseBean) {
        this.itemBaseBean = itemBaseBean;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setIsVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }
}
