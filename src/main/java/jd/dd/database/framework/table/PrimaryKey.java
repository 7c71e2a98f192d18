package jd.dd.database.framework.table;

import java.lang.reflect.Field;

/**
 * A primary key column; the auto-increment one is filled by the database on insert.
 */
public class PrimaryKey extends Column {
    private final boolean mAutoIncrement;

    public PrimaryKey(String columnName, Field field, boolean noCase, boolean autoIncrement) {
        super(columnName, field, noCase);
        mAutoIncrement = autoIncrement;
    }

    public boolean isAutoIncrement() {
        return mAutoIncrement;
    }
}
