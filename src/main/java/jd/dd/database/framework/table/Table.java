/*
 * Reflection over a row class and its superclasses turns annotated fields into PrimaryKey and
 * Column objects that DbManager uses to create tables and map rows. A class with @Id fields is
 * keyed by them. Otherwise TbBase's _id becomes the single auto-increment key, and a class with
 * neither is rejected. Tables are cached by class name and built only once.
 */
package jd.dd.database.framework.table;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jd.dd.database.framework.annotation.Transient;
import jd.dd.database.framework.dbtable.TbBase;

/**
 * The table of a row class, read from its annotations: name, primary key, columns and finders.
 * Built once per class and kept.
 */
public class Table {
    private static final Map<String, Table> TABLES = new HashMap<>();

    public final String tableName;
    public final String execAfterTableCreated;
    public final Id id;
    /** Columns by name, without the primary key columns. */
    public final LinkedHashMap<String, Column> columnMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, Finder> finderMap = new LinkedHashMap<>();

    private Table(Class<?> entityType) {
        jd.dd.database.framework.annotation.Table annotation =
                entityType.getAnnotation(jd.dd.database.framework.annotation.Table.class);
        // Without @Table, the simple class name is the table name.
        tableName = annotation != null ? annotation.name() : entityType.getSimpleName();
        execAfterTableCreated = annotation != null ? annotation.execAfterTableCreated() : "";

        List<PrimaryKey> keys = new ArrayList<>();
        Field rowId = null;
        // Subclass fields are visited before superclass fields. When a column name repeats higher
        // up, the ordinary column keeps the subclass's field.
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                jd.dd.database.framework.annotation.Column column =
                        field.getAnnotation(jd.dd.database.framework.annotation.Column.class);
                // Fields without @Column, static fields and @Transient fields are not stored.
                if (column == null || Modifier.isStatic(field.getModifiers())
                        || field.getAnnotation(Transient.class) != null) {
                    continue;
                }
                // TbBase's _id is set aside rather than made a column. It becomes the key only
                // when no @Id is found; otherwise it is left out entirely, so notice_type has no
                // _id column.
                if (c == TbBase.class && TbBase.COLUMN_ID.equals(column.column())) {
                    rowId = field;
                } else if (field.getAnnotation(jd.dd.database.framework.annotation.Id.class) != null) {
                    keys.add(new PrimaryKey(column.column(), field, column.noCase(), false));
                } else if (!columnMap.containsKey(column.column())) {
                    columnMap.put(column.column(), new Column(column.column(), field, column.noCase()));
                }
            }
        }
        // Example: TbNotice has no @Id, so its key is one auto-increment _id. TbNoticeType has @Id
        // type, so _id is dropped.
        if (keys.isEmpty() && rowId != null) {
            keys.add(new PrimaryKey(TbBase.COLUMN_ID, rowId, false, true));
        }
        // A class that neither extends TbBase nor declares @Id cannot be stored.
        if (keys.isEmpty()) {
            throw new IllegalArgumentException(entityType.getName() + " has no primary key");
        }
        id = new Id();
        id.setPrimaryKeyList(keys);
    }

    /** The table of the entity type; key names the database the table is used in. */
    public static synchronized Table get(String key, Class<?> entityType) {
        // Cached by class name alone, so every database shares one Table per class.
        String cacheKey = entityType.getName();
        Table table = TABLES.get(cacheKey);
        if (table == null) {
            table = new Table(entityType);
            TABLES.put(cacheKey, table);
        }
        return table;
    }

    /** The column by name, primary key columns included. */
    public Column getColumn(String name) {
        for (PrimaryKey pk : id.getPrimaryKeyList()) {
            // TextUtils.equals also matches when both names are null.
            if (TextUtils.equals(pk.columnName, name)) {
                return pk;
            }
        }
        return columnMap.get(name);
    }

    public boolean hasAutoIncrementId() {
        List<PrimaryKey> keys = id.getPrimaryKeyList();
        // True only for a single key flagged auto-increment, which the constructor creates solely
        // for TbBase's _id. Keys from @Id fields are built with false.
        return keys.size() == 1 && keys.get(0).isAutoIncrement();
    }
}
