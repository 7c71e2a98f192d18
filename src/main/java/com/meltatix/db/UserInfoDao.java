/*
 * Reads a saved login record for one user from jm_user.db, where each user has a separate table
 * named from the MD5 of the plain user name. queryUserInfo encrypts the name with AES keyed by the
 * short device ID, makes sure the table exists, queries it, and maps the rows with
 * cursorToUserInfos, which decrypts the name back. dropUserTable removes that per-user table.
 */
package com.meltatix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.jd.database.core.BaseDao;
import com.jd.database.core.DbUtils;
import com.jd.jm.util.AesUtil;
import com.jd.jm.util.Md5Util;
import com.meltatix.db.entity.UserInfo;
import com.meltatix.utils.AppUtils2;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据库保存用户登录信息
 */

public class UserInfoDao extends BaseDao {

    private UserInfoDbHelper dbHelper = UserInfoDbHelper.getInstance();
    private ReentrantLock lock = new ReentrantLock();

    private UserInfoDao (){

    }


    /**
     * 获取实例
     */
    public static UserInfoDao getInstance() {
        return UserInfoDao.UserInfoDaoHolder.INSTANCE;
    }

    /**
     * 根据用户名查询用户数据
     *
     * @param userName
     */
    public UserInfo queryUserInfo(String userName) {
        UserInfo[] users = null;
        String encryptedName = AesUtil.encryptString(AppUtils2.getShortDeviceId(),userName);

        // 每个用户一张表，表名由明文用户名的md5决定
        dbHelper.createTableIfNotExists("tablename_userinfos_"+ Md5Util.md5Hex(userName));
        Cursor cursor = DbUtils.query(dbHelper, "tablename_userinfos_"+ Md5Util.md5Hex(userName), null,
                "username=?", new String[]{encryptedName}, null, null,  "jm_user.db");
        users = cursorToUserInfos(cursor);
        closeCursor(cursor);
        // cursorToUserInfos returns null for a null or empty cursor, so both cases end in null
        // here; with several matching rows only the first is used.
        if (users != null && users.length > 0) {
            return users[0];
        }

        return null;
    }

    /**
     * Builds one UserInfo per row in cursor order, in an array sized by getCount. The isneedlock
     * and isfirst flags become true only for the stored value 1; 0 or any other number gives
     * false.
     */
    private UserInfo[] cursorToUserInfos ( Cursor cursor ) {
        UserInfo[] users = null;
        if (cursor != null && cursor.moveToFirst()) {
            users = new UserInfo[cursor.getCount()];
            int i = 0;
            do {
                UserInfo user = new UserInfo();
                //记录id
                user.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                user.setPwdLength(cursor.getInt(cursor.getColumnIndex("pwdLen")));
                user.setAutoLogin(cursor.getInt(cursor.getColumnIndex("autoLogin")));


                // The stored name is AES ciphertext keyed by the short device ID, the same way
                // queryUserInfo encrypts the name for its WHERE clause.
                user.setUserName(AesUtil.decryptString(AppUtils2.getShortDeviceId(),
                        cursor.getString(cursor.getColumnIndex("username"))));

                user.setA2(cursor.getString(cursor.getColumnIndex("a2")));
                user.setLoginInfo(cursor.getString(cursor.getColumnIndex("loginInfo")));
                user.setPassword(cursor.getString(cursor.getColumnIndex("password")));

                if (cursor.getInt(cursor.getColumnIndex("isneedlock")) == 1) {
                    user.setNeedLock(true);
                } else {
                    user.setNeedLock(false);
                }

                user.setLockPaw(cursor.getString(cursor.getColumnIndex("lockPassword")));
                if (cursor.getInt(cursor.getColumnIndex("isfirst")) == 1) {
                    user.setFirstCloseGesture(true);
                } else {
                    user.setFirstCloseGesture(false);
                }
                user.setTryTimes(cursor.getInt(cursor.getColumnIndex("locktrytimes")));

                users[i++] = user;
            }
            while (cursor.moveToNext());
        }
        return users;
    }

    public boolean dropUserTable(String userName){
        try {
            // The table name uses the MD5 of the plain name, as in queryUserInfo. A
            // SQLiteException, such as one for a missing table, is ignored, and true is still
            // returned.
            dbHelper.getWritableDatabase().execSQL("drop table tablename_userinfos_"+Md5Util.md5Hex(userName));
        }catch (SQLiteException ex){

        }
        return true;
    }

    private void closeCursor ( Cursor cursor ) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void destroy () {

    }

    private static class UserInfoDaoHolder {
        public static UserInfoDao INSTANCE = new UserInfoDao();
    }
}
