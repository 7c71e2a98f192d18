/*
 * Keeps the list of user names that have logged in, in table tablename_users of jm_user.db, with
 * each name stored as AES ciphertext keyed by the short device ID. Lookups encrypt the given name
 * and match it exactly, and cursorToUsers decrypts names back into UserInfo objects that carry
 * only the id and the name. deleteUser finds the row id through queryUser and then deletes by _id.
 */
package com.meltatix.db;

import android.database.Cursor;

import com.jd.database.core.BaseDao;
import com.jd.database.core.DbUtils;
import com.jd.jm.util.AesUtil;
import com.meltatix.application.JmApp;
import com.meltatix.db.entity.UserInfo;
import com.meltatix.utils.AppUtils2;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 访问所有登录过的用户信息类
 */
public class UsersDao extends BaseDao {
    private UsersDbHelper dbHelper;
    private ReentrantLock lock;

    private final String createSql = "CREATE TABLE IF NOT EXISTS tablename_users ( _id INTEGER PRIMARY KEY AUTOINCREMENT ,username text);";

    /**
     * Opens jm_user.db at version 1, the same file and version UserInfoDbHelper uses. onCreate
     * runs only for the helper that opens the file first, so the helper also runs createSql on
     * every open.
     */
    private UsersDao ( ) {
        dbHelper = new UsersDbHelper( "jm_user.db",
                 JmApp.getAppContext(), createSql, 1);
        lock = new ReentrantLock();
    }


    private static class UsersDaoHolder{
        public static UsersDao INSTANCE = new UsersDao();
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static UsersDao getInstance () {
        return UsersDaoHolder.INSTANCE;
    }

    /**
     * 根据用户名查找用户
     *
     * @param userName 用户名
     * @return 用户
     */
    public UserInfo queryUser(String userName) {
        UserInfo[] users = null;
        // The WHERE value is the encrypted name, so a row is found only when its stored ciphertext
        // equals this one.
        userName = AesUtil.encryptString(AppUtils2.getShortDeviceId(),userName);
        Cursor cursor = null;
        cursor = DbUtils.query(dbHelper,
                        "tablename_users",
                        null,
                        "username=?", new String[]{userName}, null, null,  "jm_user.db");
        users = cursorToUsers(cursor);
        closeCursor(cursor);
        if(users != null && users.length > 0){
            return users[0];
        }
        return null;

    }


    /**
     * Returns null, not an empty array, for a null or empty cursor, so callers of queryUser and
     * queryAllUsers must handle null.
     */
    private UserInfo[] cursorToUsers ( Cursor cursor ) {
        UserInfo[] users = null;
        if (cursor != null && cursor.moveToFirst()) {
            users = new UserInfo[cursor.getCount()];
            int i = 0;
            do {
                UserInfo user = new UserInfo();
                user.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                user.setUserName(AesUtil.decryptString(AppUtils2.getShortDeviceId(),cursor.getString(cursor.getColumnIndex("username"))));

                users[i++] = user;
            } while (cursor.moveToNext());
        }
        return users;
    }


    public UserInfo[] queryAllUsers ( ) {
        Cursor cursor = DbUtils.query(dbHelper, "tablename_users", null,
                null, null, null, "username asc", "jm_user.db");
        UserInfo[] users = cursorToUsers(cursor);
        closeCursor(cursor);
        return users;
    }


    /**
     * 根据用户删除用户
     *
     * @param userName 要删除的用户名
     * @return 删除用户的结果
     */
    public boolean deleteUser(String userName) {
        boolean bSuccess = false;
        int id;
        // A name with no matching row returns false without touching the table.
        if (queryUser(userName) != null) {
            id = queryUser(userName).getId();
        } else {
            return bSuccess;
        }

        int ret = 0;
        ret = DbUtils.delete(dbHelper,
                        "tablename_users",
                        "_id=?", new String[]{String.valueOf(id)}, "jm_user.db");
        // Only the _id of the first match is deleted, so duplicate rows for the same name stay in
        // place; true means at least one row was removed.
        bSuccess = (ret > 0);

        return bSuccess;

    }


    private void closeCursor ( Cursor cursor ) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void  destroy(  ){
        // Only the helper's database is closed; the holder's instance stays and keeps using this
        // same helper.
        dbHelper.closeDb();
    }

}
