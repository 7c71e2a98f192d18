package jd.dd.database.framework.table;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * A field that is not read from the row's cursor but loaded by its own query once the row is
 * built (for example the rows of another table that belong to it).
 */
public class Finder extends Column {

    /** Loads the value of the field for an entity. */
    public interface Loader {
        Object load(Object entity);
    }

    private final Loader mLoader;

    public Finder(String columnName, Field field, Loader loader) {
        super(columnName, field, false);
        mLoader = loader;
    }

    /** Sets the field from the loader; the cursor is not read. */
    @Override
    public void setValue2Entity(Object entity, Cursor cursor, int index) {
        setColumnValue(entity, mLoader.load(entity));
    }
}
