package com.zenbefen.android.factory.bean;

/**
 * A column chip of a special's header: the column's name (key), its id and its own address, if any.
 */
public class SpecialFloatColumnBean {
    /**
     * The column's name as shown on the chip, not an id; top_id is the id.
     */
    private String key;
    private String top_id;
    /**
     * Null or empty when the column has no address of its own.
     */
    private String special_column_url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTop_id() {
        return top_id;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }

    public String getSpecial_column_url() {
        return special_column_url;
    }

    public void setSpecial_column_url(String special_column_url) {
        this.special_column_url = special_column_url;
    }
}
