package jd.dd.contentproviders.utils;

import android.database.Cursor;

/**
 * Reads cursor columns by index, giving defaults for a missing column or SQL NULL.
 */
public class CursorUtils {
    public static String getString(Cursor cursor, int index) {
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }

    public static int getInt(Cursor cursor, int index) {
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public static long getLong(Cursor cursor, int index) {
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
