package jd.dd.contentproviders.data.entity;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Helpers of the provider entities: a field left null is not written, so an entity carrying only
 * a few values updates only those columns.
 */
abstract class BaseEntity {
    static void put(ContentValues v, String column, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            v.put(column, (String) value);
        } else if (value instanceof Integer) {
            v.put(column, (Integer) value);
        } else if (value instanceof Long) {
            v.put(column, (Long) value);
        } else {
            v.put(column, value.toString());
        }
    }

    static String str(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    static Integer integer(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getInt(i);
    }

    static Long lng(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getLong(i);
    }

    static int value(Integer i) {
        return i == null ? 0 : i;
    }

    static long value(Long l) {
        return l == null ? 0 : l;
    }

    /** The columns set on this entity. */
    public abstract ContentValues toContentValues();

    /** Reads the row the cursor is on (columns missing from the cursor stay unset). */
    public abstract void fillFromCursor(Cursor cursor);
}
