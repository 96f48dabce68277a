/*
 * Keeps string data under string keys in one SQLite file, with one table per record class named by
 * that class's simple name. save, find and delete each create their table, if it does not yet
 * exist, before they touch it. A single shared instance is tied to the application context. save
 * replaces any row with the same key, find rebuilds a bean from the row or returns null, and
 * delete removes the row.
 */
package com.zenbefen.android.factory.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbefen.android.factory.bean.DBBean;


/**
 * The app's local database: one key/data table per record class (see DBBean), made when first
 * used.
 */
public class FinalDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "factory.db";
    private static FinalDb instance;
    private final Context context;

    /**
     * The database of the running application.
     */
    public static synchronized FinalDb getInstance(Context context) {
        // Comparing with the application context lets calls from any activity reuse the instance;
        // a new helper is made only when that context differs.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FinalDb(context.getApplicationContext());
        }
        return instance;
    }

    private FinalDb(Context context) {
        // Schema version 1 with empty onCreate and onUpgrade, because the tables come from table()
        // at each use.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String table(Class<? extends DBBean> cls) {
        String table = cls.getSimpleName();
        // Two record classes with the same simple name in different packages write to the same
        // table.
        getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + table
                + " (key TEXT PRIMARY KEY, data TEXT)");
        return table;
    }

    public void save(Class<? extends DBBean> cls, String key, String data) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("data", data);
        // With CONFLICT_REPLACE, save(A,"k","1") followed by save(A,"k","2") leaves one row
        // holding "2".
        getWritableDatabase().insertWithOnConflict(table(cls), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public <T extends DBBean> T find(Class<T> cls, String key) {
        Cursor cursor = getWritableDatabase().query(table(cls), null, "key = ?", new String[]{key}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The record class needs a public no-argument constructor, or the exception path
            // returns null; columns 0 and 1 are key and data, in CREATE order.
            T bean = cls.newInstance();
            bean.setKey(cursor.getString(0));
            bean.setData(cursor.getString(1));
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The cursor is closed on every path, including the early null return.
            cursor.close();
        }
    }

    public void delete(Class<? extends DBBean> cls, String key) {
        getWritableDatabase().delete(table(cls), "key = ?", new String[]{key});
    }
}
