// Stand-in for the JD database library's DbUtils: query, insert, update and delete on a helper's database, one
// operation at a time per database file (values always as parameters).
package com.jd.database.core;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {

    private static final Map<String, Object> LOCKS = new ConcurrentHashMap<>();

    private static Object lock(String dbName) {
        return LOCKS.computeIfAbsent(String.valueOf(dbName), k -> new Object());
    }

    public static Cursor query(BaseDbHelper helper, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String orderBy, String dbName) {
        synchronized (lock(dbName)) {
            return helper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, null, orderBy);
        }
    }

    /** The new row's id, or -1 on failure. */
    public static long insert(BaseDbHelper helper, String table, ContentValues values, String dbName) {
        synchronized (lock(dbName)) {
            return helper.getWritableDatabase().insert(table, null, values);
        }
    }

    /** The number of rows changed. */
    public static int update(BaseDbHelper helper, String table, ContentValues values, String whereClause,
                             String[] whereArgs, String dbName) {
        synchronized (lock(dbName)) {
            return helper.getWritableDatabase().update(table, values, whereClause, whereArgs);
        }
    }

    /** The number of rows deleted. */
    public static int delete(BaseDbHelper helper, String table, String whereClause, String[] whereArgs, String dbName) {
        synchronized (lock(dbName)) {
            return helper.getWritableDatabase().delete(table, whereClause, whereArgs);
        }
    }
}
