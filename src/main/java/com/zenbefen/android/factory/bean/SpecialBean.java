/*
 * Holds a special's id, title, brief, pictures, page address and column as Strings with plain
 * getters and setters, with no check or conversion, so unset fields read as null.
 */
package com.zenbefen.android.factory.bean;

/**
 * A special: its title, brief, picture (indexpic, also as imgUrl), page address and column.
 */
public class SpecialBean {
    private String id;
    private String title;
    private String brief;
    /**
     * indexpic and imgUrl are separate fields; setting one leaves the other unchanged, so code
     * that wants both filled has to set each.
     */
    private String indexpic;
    private String imgUrl;
    private String content_url;
    /**
     * column_id and column_name are stored apart, and nothing here keeps one in step with the
     * other.
     */
    private String column_id;
    private String column_name;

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

    public String getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(String indexpic) {
        this.indexpic = indexpic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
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
}
