package com.meltatix.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.jd.database.core.BaseDbHelper;
import com.jd.jm.util.LogUtil;

/**
 * 存储登录过的用户名，建表语句由调用方传入
 */
public class UsersDbHelper extends BaseDbHelper {
    static String TAG = "UsersDBHelper";
    private String createSql;

    /**
     * The version is passed to the base helper, and createSql is kept to run in onCreate and
     * onOpen.
     */
    public UsersDbHelper (String dbname, Context ctx, String createSql,
                          int version) {
        super(ctx, dbname, null, version);
        this.createSql = createSql;
    }

    @Override
    public void onUpgrade (SQLiteDatabase db, int oldv, int mewv) {

    }

    /**
     * Another helper on the same file may have created it, and then onCreate never runs here.
     */
    @Override
    public void onOpen (SQLiteDatabase db) {
        onCreate(db);
    }

    @Override
    public void onCreate (SQLiteDatabase db) {
        LogUtil.logDebugWithTag(TAG, " onCreate...");
        try {
            // The error is logged and not rethrown, so the helper still opens even when the table
            // was not created.
            db.execSQL(createSql);
        } catch (SQLException e) {
            LogUtil.logDebugWithTag(TAG, " onCreate..." + e);
        }

    }
}
