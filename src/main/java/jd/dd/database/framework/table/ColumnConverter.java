/*
 * Column creates one converter per field type. The converter maps that type three ways: to the
 * SQLite type used in CREATE TABLE, from a cursor cell when a row is read, and into ContentValues
 * when a row is written. Booleans and dates go through toDbValue on the way in and are rebuilt in
 * getFieldValue, so both directions agree.
 */
package jd.dd.database.framework.table;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

/**
 * Moves one field type between a cursor, a Java value and the SQL column type.
 */
public class ColumnConverter {
    private final Class<?> mType;

    public ColumnConverter(Class<?> type) {
        mType = type;
    }

    /** SQLite type of the column. */
    public String getColumnDbType() {
        if (mType == String.class) {
            return "TEXT";
        }
        if (mType == double.class || mType == Double.class || mType == float.class || mType == Float.class) {
            return "REAL";
        }
        if (mType == byte[].class) {
            return "BLOB";
        }
        // Every other type falls here, including long, boolean, Date and enums, although enums are
        // stored as their names.
        return "INTEGER";
    }

    /** The cursor's value at index as the field's type (null for SQL NULL of an object type). */
    public Object getFieldValue(Cursor cursor, int index) {
        // A negative index means the column is absent from the cursor. That case and SQL NULL both
        // give the primitive default or null; for example, a NULL read into an int field becomes
        // 0.
        if (index < 0 || cursor.isNull(index)) {
            return mType.isPrimitive() ? defaultPrimitive() : null;
        }
        if (mType == String.class) {
            return cursor.getString(index);
        } else if (mType == int.class || mType == Integer.class) {
            return cursor.getInt(index);
        } else if (mType == long.class || mType == Long.class) {
            return cursor.getLong(index);
        } else if (mType == boolean.class || mType == Boolean.class) {
            // Booleans are stored as 0 or 1, and any nonzero value reads as true.
            return cursor.getInt(index) != 0;
        } else if (mType == double.class || mType == Double.class) {
            return cursor.getDouble(index);
        } else if (mType == float.class || mType == Float.class) {
            return cursor.getFloat(index);
        } else if (mType == short.class || mType == Short.class) {
            return cursor.getShort(index);
        } else if (mType == byte[].class) {
            return cursor.getBlob(index);
        } else if (mType == Date.class) {
            // Dates come back from milliseconds since the epoch, the form toDbValue writes.
            return new Date(cursor.getLong(index));
        } else if (mType.isEnum()) {
            // Constants are matched by toString(), the same text put writes for an enum. An
            // unknown name yields null.
            String name = cursor.getString(index);
            for (Object constant : mType.getEnumConstants()) {
                if (constant.toString().equals(name)) {
                    return constant;
                }
            }
            return null;
        }
        // Any other object type reads back as the column's text.
        return cursor.getString(index);
    }

    /**
     * Default for a primitive field whose column is NULL or missing. int falls through to the
     * final Integer 0.
     */
    private Object defaultPrimitive() {
        if (mType == boolean.class) {
            return false;
        } else if (mType == long.class) {
            return 0L;
        } else if (mType == double.class) {
            return 0d;
        } else if (mType == float.class) {
            return 0f;
        } else if (mType == short.class) {
            return (short) 0;
        }
        return 0;
    }

    /** Value as stored in the database (booleans as 0/1, dates as milliseconds). */
    public Object toDbValue(Object value) {
        // A Boolean key or column value becomes Integer 1 or 0 here, matching how getFieldValue
        // reads it back.
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return value;
    }

    /**
     * Stores the value under the column by its runtime type after toDbValue. null becomes SQL
     * NULL, and any type without its own branch, such as an enum, is stored as its toString text.
     */
    public void put(ContentValues values, String column, Object value) {
        Object v = toDbValue(value);
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof String) {
            values.put(column, (String) v);
        } else if (v instanceof Integer) {
            values.put(column, (Integer) v);
        } else if (v instanceof Long) {
            values.put(column, (Long) v);
        } else if (v instanceof Double) {
            values.put(column, (Double) v);
        } else if (v instanceof Float) {
            values.put(column, (Float) v);
        } else if (v instanceof Short) {
            values.put(column, (Short) v);
        } else if (v instanceof byte[]) {
            values.put(column, (byte[]) v);
        } else {
            values.put(column, v.toString());
        }
    }
}
