package jd.dd.database.framework.table;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * One column of a table: the field it is read into and written from.
 */
public class Column {
    public final String columnName;
    protected final Field field;
    protected final boolean noCase;
    private final ColumnConverter mConverter;
    protected int index = -1;

    public Column(String columnName, Field field, boolean noCase) {
        this.columnName = columnName;
        this.field = field;
        this.noCase = noCase;
        field.setAccessible(true);
        mConverter = new ColumnConverter(field.getType());
    }

    public String getColumnName() {
        return columnName;
    }

    public Field getColumnField() {
        return field;
    }

    public boolean isNoCase() {
        return noCase;
    }

    /** Fixed cursor index of the column, or -1 when it is looked up by name. */
    public int getIndex() {
        return index;
    }

    public ColumnConverter getColumnConverter() {
        return mConverter;
    }

    public String getColumnDbType() {
        return mConverter.getColumnDbType();
    }

    /** Sets the field of the entity from the cursor's value at index. */
    public void setValue2Entity(Object entity, Cursor cursor, int index) {
        try {
            field.set(entity, mConverter.getFieldValue(cursor, index));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field's value in the entity. */
    public Object getColumnValue(Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setColumnValue(Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
