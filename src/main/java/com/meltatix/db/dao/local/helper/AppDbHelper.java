package com.meltatix.db.dao.local.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jd.database.core.BaseDbHelper;
import com.meltatix.application.JmApp;

/**
 * The app's general database (jm_app.db); its tables are created by the daos that use them.
 */
public class AppDbHelper extends BaseDbHelper {
    public final String dbName;

    private AppDbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        this.dbName = dbName;
    }

    public static AppDbHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Runs a statement that takes no values (table creation).
     */
    public void execSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static class Holder {
        static final AppDbHelper INSTANCE = new AppDbHelper(JmApp.getAppContext(), "jm_app.db");
    }
}
