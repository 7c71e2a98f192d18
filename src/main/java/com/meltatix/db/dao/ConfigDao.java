/*
 * Stores string key/value pairs in the config table of the database behind ConfigDbHelper, one row
 * per key. getValue returns the value column of the first row whose key matches, or null when none
 * matches or the query throws. putValue updates an existing row and inserts one only when no row
 * was updated.
 */
package com.meltatix.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.jd.database.core.BaseDao;
import com.jd.database.core.DbUtils;
import com.meltatix.db.dao.local.helper.ConfigDbHelper;

/**
 * 保存应用的键值对
 */
public class ConfigDao extends BaseDao {

    private ConfigDbHelper dbHelper;

    private static ConfigDao instance;

    private String tag = "UserDao";

    public String usersInfoTable = "users_info";

    public final String configTable = "config";
    public final String keyColumn = "key";
    public final String valueColumn = "value";

    public final String autoLockKey = "auto_lock";
    public final String loginInfoKey = "login_info";

    public ConfigDao() {
        dbHelper = ConfigDbHelper.getInstance();
    }

    public static ConfigDao getInstance() {
        // The whole check runs under the class lock. After destroy clears instance, the next call
        // builds a fresh ConfigDao and helper.
        synchronized (ConfigDao.class) {
            if (instance == null) {
                instance = new ConfigDao();
            }
        }
        return instance;
    }

    public String getValue(String key) {
        String value = null;
        Cursor cursor = null;
        try {
            cursor = DbUtils.query(dbHelper, configTable, null, keyColumn + "=?",
                            new String[]{key}, null, null, dbHelper.dbName);
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex(valueColumn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return value;
    }

    public void putValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(valueColumn, value);
        // 更新不到记录时插入新记录
        if (DbUtils.update(dbHelper, configTable, values, keyColumn + "=?",
                new String[]{key}, dbHelper.dbName) < 1) {
            // Example: the first putValue("auto_lock", "1") updates 0 rows, so a row with both key
            // and value is inserted, and a later call updates that row in place.
            ContentValues insertValues = new ContentValues();
            insertValues.put(keyColumn, key);
            insertValues.put(valueColumn, value);
            DbUtils.insert(dbHelper, configTable, insertValues, dbHelper.dbName);
        }
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void destroy() {
        // After destroy this object has no helper, so callers should get a new one through
        // getInstance.
        if (dbHelper != null) {
            dbHelper.closeDb();
        }
        dbHelper = null;
        instance = null;
    }
}
