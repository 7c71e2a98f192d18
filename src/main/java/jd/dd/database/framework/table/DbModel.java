package jd.dd.database.framework.table;

import java.util.HashMap;

/**
 * One result row read as text by column name, for queries that are not a table's rows.
 */
public class DbModel {
    private final HashMap<String, String> mDataMap = new HashMap<>();

    public void add(String columnName, String value) {
        mDataMap.put(columnName, value);
    }

    public String getString(String columnName) {
        return mDataMap.get(columnName);
    }

    public int getInt(String columnName) {
        String v = mDataMap.get(columnName);
        return v == null ? 0 : Integer.parseInt(v);
    }

    public long getLong(String columnName) {
        String v = mDataMap.get(columnName);
        return v == null ? 0 : Long.parseLong(v);
    }

    public boolean isEmpty(String columnName) {
        return mDataMap.get(columnName) == null;
    }

    public HashMap<String, String> getDataMap() {
        return mDataMap;
    }
}
