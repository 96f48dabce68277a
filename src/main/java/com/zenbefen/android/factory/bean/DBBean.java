package com.zenbefen.android.factory.bean;

/**
 * A record of the local database: its key, its data (JSON text) and when it was saved. Each
 * subclass is kept in a table of its own name.
 */
public class DBBean {
    private String key;
    private String data;
    private long save_time;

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

    public long getSave_time() {
        return save_time;
    }

    public void setSave_time(long save_time) {
        this.save_time = save_time;
    }
}
