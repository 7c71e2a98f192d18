/*
 * Opens jm_user.db at version 1 as a lazily built singleton whose onCreate only logs, so no tables
 * exist up front. Callers create each per-user table on demand with createTableIfNotExists, which
 * looks the name up in sqlite_master and runs the fixed CREATE TABLE only when it is absent.
 */
package com.meltatix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jd.database.core.BaseDbHelper;
import com.jd.jm.util.LogUtil;
import com.meltatix.application.JmApp;

/**
 * 存储登录过的用户信息(密码相关)
 */

public class UserInfoDbHelper extends BaseDbHelper {

    static String TAG = "UserInfoDBHelper";

    private UserInfoDbHelper (String dbname, Context ctx) {
        super(ctx, dbname, null, 1);
    }

    public static UserInfoDbHelper getInstance(){
        return UserInfoDbHelper.UserInfoDbHelperHolder.INSTANCE;
    }


    @Override
    public void onUpgrade (SQLiteDatabase db, int oldv, int mewv) {
    }

    @Override
    public void onCreate (SQLiteDatabase db) {
        LogUtil.logDebugWithTag(TAG, " onCreate...");
    }

    private String buildCreateTableSql(String tableName){
        // These column names must match the ones UserInfoDao.cursorToUserInfos reads.
        String sql = "CREATE TABLE " + tableName +
                " ( _id INTEGER PRIMARY KEY AUTOINCREMENT ,username text,a2 text,password text,pwdLen integer,autoLogin " +
                "integer,loginInfo text,isneedlock integer,lockPassword text,isfirst integer,locktrytimes integer);";
        return sql;
    }

    /**
     * Creates the table when the sqlite_master count is below 1 or when no count row comes back.
     * Any exception is printed and swallowed, so callers get no sign of failure, and the cursor is
     * closed on every path.
     */
    public void createTableIfNotExists(String tableName){
        String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
        String[] args = {tableName.trim()};
        Cursor cursor = null;
        try{
            cursor = this.getReadableDatabase().rawQuery(sql,args);
            if(null!=cursor && cursor.moveToFirst()){
                if(cursor.getInt(0)<1){
                    this.getWritableDatabase().execSQL(buildCreateTableSql(tableName));
                }
            }else{
                this.getWritableDatabase().execSQL(buildCreateTableSql(tableName));
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally {
            if(null!=cursor){
                cursor.close();
                cursor = null;
            }
        }
    }

    static class UserInfoDbHelperHolder {
        public static UserInfoDbHelper INSTANCE = new UserInfoDbHelper("jm_user.db", JmApp.getAppContext());
    }
}
