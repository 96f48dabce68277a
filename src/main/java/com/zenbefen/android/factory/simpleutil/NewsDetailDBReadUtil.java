package com.zenbefen.android.factory.simpleutil;

import com.zenbefen.android.factory.bean.DBBean;
import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.db.FinalDb;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;

/**
 * The detail pages' records in the local database: the favourites (with their content) and the
 * likes, by the content's id.
 */
public class NewsDetailDBReadUtil {

    /**
     * These empty subclasses each give their own table, named DetailFavor and DetailPraise.
     */
    public static class DetailFavor extends DBBean {
    }

    public static class DetailPraise extends DBBean {
    }

    private final FinalDb fdb;

    public NewsDetailDBReadUtil(FinalDb fdb) {
        this.fdb = fdb;
    }

    public boolean isFavor(String id) {
        return Util.find(fdb, DetailFavor.class, id) != null;
    }

    public void setFavor(NewsDetailBean bean, boolean favor) {
        if (favor) {
            // A favourite keeps the whole bean as JSON.
            Util.save(fdb, DetailFavor.class, JsonUtil.getJsonString(bean), bean.getId());
        } else {
            fdb.delete(DetailFavor.class, bean.getId());
        }
    }

    public boolean isPraise(String id) {
        return Util.find(fdb, DetailPraise.class, id) != null;
    }

    public void setPraise(String id, boolean praise) {
        if (praise) {
            // Only the row's presence is read back, never its data.
            Util.save(fdb, DetailPraise.class, "1", id);
        } else {
            fdb.delete(DetailPraise.class, id);
        }
    }

    /**
     * Closes the database connection; the next use opens it again.
     */
    public void destory() {
        fdb.close();
    }
}
