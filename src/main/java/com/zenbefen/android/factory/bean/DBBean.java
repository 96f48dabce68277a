package com.zenbefen.android.factory.bean;

/**
 * A record of the local database: its key and its data (JSON text). Each subclass is kept in a
 * table of its own name.
 */
public class DBBean {
    private String key;
    /**
     * The JSON text is stored as is; parsing it is up to whoever reads the record.
     */
    private String data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
