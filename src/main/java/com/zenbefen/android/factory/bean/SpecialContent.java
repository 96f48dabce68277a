/*
 * Carries one row of a special's list as plain fields with accessors and no checks; the same type
 * holds content items and the column header rows built from them. list_num and lastItem are its
 * only primitive fields and default to 0 and false, every other field to null. The setters keep
 * what they are given, so child_datas is the caller's own list.
 */
package com.zenbefen.android.factory.bean;

import java.util.List;

/**
 * A content row of a special: the item (its module, id, picture, source, time, video or pictures)
 * and the special's column it stands in (topic_column_id; its name is specialContentColumn when the
 * list shows columns). The detail screen also makes column header rows of it (cssid
 * "special_header", column_name, list_num) and marks each column's last row.
 */
public class SpecialContent {
    private String id;
    private String title;
    /**
     * Null until set, so any comparison on it has to allow for a row that never had a style.
     */
    private String cssid;
    private String module_id;
    private String content_fromid;
    private String outlink;
    private String imgUrl;
    private String source;
    private String publish_time;
    private String duration;
    private String video;
    /**
     * A String list held by reference, not copied; it is null when never set, which a reader must
     * tell apart from an empty list.
     */
    private List<String> child_datas;
    /**
     * column_name, columnId, column_num, specialContentColumn and topic_column_id are five
     * separate fields; none is derived from another, so code that groups rows by column has to
     * read the field the rows were filled through.
     */
    private String column_name;
    private String columnId;
    /**
     * column_num is text while list_num is an int, and this class keeps no link between the two.
     */
    private String column_num;
    private String specialContentColumn;
    private String topic_column_id;
    private String special_column_url;
    /**
     * 0 when unset, which reads the same as a column with no rows.
     */
    private int list_num;
    /**
     * False unless set, so only rows marked explicitly end a column; a column with a single row
     * needs that row marked too.
     */
    private boolean lastItem;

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

    public String getCssid() {
        return cssid;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getChild_datas() {
        return child_datas;
    }

    public void setChild_datas(List<String> child_datas) {
        this.child_datas = child_datas;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumn_num() {
        return column_num;
    }

    public void setColumn_num(String column_num) {
        this.column_num = column_num;
    }

    public String getSpecialContentColumn() {
        return specialContentColumn;
    }

    public void setSpecialContentColumn(String specialContentColumn) {
        this.specialContentColumn = specialContentColumn;
    }

    public String getTopic_column_id() {
        return topic_column_id;
    }

    public void setTopic_column_id(String topic_column_id) {
        this.topic_column_id = topic_column_id;
    }

    public String getSpecial_column_url() {
        return special_column_url;
    }

    public void setSpecial_column_url(String special_column_url) {
        this.special_column_url = special_column_url;
    }

    public int getList_num() {
        return list_num;
    }

    public void setList_num(int list_num) {
        this.list_num = list_num;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
