/*
 * Holds a detail page's text, media addresses, column and module ids and the feed's own ids as
 * Strings with plain accessors. No field is checked or derived from another, so a caller must cope
 * with any of them being null.
 */
package com.zenbefen.android.factory.bean;

/**
 * The content of a detail page (an article or a video), as the detail API or the news feed
 * gives it.
 */
public class NewsDetailBean {
    private String id;
    private String title;
    private String brief;
    private String content;
    private String source;
    /**
     * Publish time is kept as the text given, unparsed, so any sorting or formatting needs parsing
     * first.
     */
    private String publish_time;
    private String indexpic;
    /**
     * video_url and content_url are separate fields; neither is filled from the other when it is
     * missing.
     */
    private String video_url;
    private String content_url;
    private String column_id;
    private String column_name;
    private String module_id;
    /**
     * infoType, third_id and third_sec_id hold the news feed's identifiers; this class only stores
     * and returns them.
     */
    private String infoType;
    private String third_id;
    private String third_sec_id;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(String indexpic) {
        this.indexpic = indexpic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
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

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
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
}
