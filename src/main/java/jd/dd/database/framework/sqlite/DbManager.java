/*
 * One manager wraps each SQLite file, and managers are cached in a static map by file name. Each
 * manager turns annotated row objects into SQL through Table metadata and ColumnConverter values.
 * Every operation that names an entity type first calls createTableIfNotExist, which checks for
 * the table once per name and creates it when missing, so callers never create tables themselves.
 * Writes build ContentValues and a key WHERE clause; reads run rawQuery and hand each cursor row
 * to CursorUtils. Instance methods are synchronized on the manager, so calls on one database run
 * one at a time.
 */
package jd.dd.database.framework.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import jd.dd.database.framework.table.Column;
import jd.dd.database.framework.table.DbModel;
import jd.dd.database.framework.table.PrimaryKey;
import jd.dd.database.framework.table.Table;
import jd.dd.waiter.util.LogUtils;

/**
 * One SQLite database of annotated row classes ({@link jd.dd.database.framework.annotation.Table}
 * and {@link jd.dd.database.framework.annotation.Column}): creates each class's table on first use
 * and saves, updates, deletes and finds rows. Every value goes into the SQL as a parameter.
 */
public class DbManager {
    private static final String TAG = "DbManager";
    /**
     * Open managers by file name. get and close guard it with the class lock.
     */
    private static final Map<String, DbManager> INSTANCES = new HashMap<>();
    /**
     * Each findAll call takes a fresh number from this counter and passes it to CursorUtils with
     * every row of that query.
     */
    private static final AtomicLong FIND_SEQUENCE = new AtomicLong();

    private final String mName;
    private final SQLiteDatabase mDb;
    /**
     * Table names already confirmed in this database, so the sqlite_master lookup runs at most
     * once per table for each manager.
     */
    private final Set<String> mCheckedTables = new HashSet<>();

    private DbManager(Context context, String name) {
        mName = name;
        // openOrCreateDatabase creates the file when it is missing. MODE_PRIVATE keeps it in the
        // app's own storage.
        mDb = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    /** The database of the given file name in the app's database folder. */
    public static synchronized DbManager get(Context context, String name) {
        DbManager db = INSTANCES.get(name);
        // A cached manager whose database has been closed is replaced, so a closed handle is not
        // handed out again.
        if (db == null || !db.mDb.isOpen()) {
            db = new DbManager(context.getApplicationContext(), name);
            INSTANCES.put(name, db);
        }
        return db;
    }

    /** The database of one waiter's own rows (messages, settings, notices...). */
    public static DbManager ofWaiter(Context context, String pin) {
        // The pin is trimmed and lowercased, so " AbC " and "abc" both open dd_abc.db.
        return get(context, "dd_" + (pin == null ? "" : pin.trim().toLowerCase()) + ".db");
    }

    public String getName() {
        return mName;
    }

    public SQLiteDatabase getDatabase() {
        return mDb;
    }

    /** Closes the database; the next {@link #get} opens it again. */
    public static synchronized void close(String name) {
        // The manager is removed before closing, so a later get builds a fresh one. Its
        // mCheckedTables starts empty, so tables are checked again.
        DbManager db = INSTANCES.remove(name);
        if (db != null) {
            db.mDb.close();
        }
    }

    /** Creates the table of the class (and runs its execAfterTableCreated) if it does not exist. */
    public synchronized Table createTableIfNotExist(Class<?> entityType) {
        // Table metadata is cached per class, so after the first call this is only a map lookup.
        Table table = Table.get(mName, entityType);
        // Once a table is known to exist in this database, no query runs.
        if (mCheckedTables.contains(table.tableName)) {
            return table;
        }
        boolean exists;
        Cursor c = mDb.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table.tableName});
        try {
            // COUNT(*) always returns one row. exists is true when sqlite_master lists a table
            // with this name.
            exists = c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
        if (!exists) {
            // The after-creation SQL runs only when this call created the table, so index
            // statements are not repeated each time a manager opens the database.
            mDb.execSQL(buildCreateTableSql(table));
            String after = table.execAfterTableCreated;
            if (after != null && !after.trim().isEmpty()) {
                // Statements are split on semicolons and blank pieces are skipped, so a trailing
                // ';' adds no empty statement.
                for (String sql : after.split(";")) {
                    if (!sql.trim().isEmpty()) {
                        mDb.execSQL(sql);
                    }
                }
            }
        }
        // The name is marked only after creation succeeded. If execSQL throws, the next call tries
        // again.
        mCheckedTables.add(table.tableName);
        return table;
    }

    static String buildCreateTableSql(Table table) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.tableName).append("\" (");
        List<PrimaryKey> keys = table.id.getPrimaryKeyList();
        boolean first = true;
        if (table.hasAutoIncrementId()) {
            sb.append('"').append(keys.get(0).columnName).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
            first = false;
        } else {
            for (PrimaryKey pk : keys) {
                sb.append(first ? "" : ", ").append(columnDef(pk));
                first = false;
            }
        }
        // columnMap holds no key columns, so no column is declared twice.
        for (Column column : table.columnMap.values()) {
            sb.append(first ? "" : ", ").append(columnDef(column));
            first = false;
        }
        // Explicit keys become a table constraint. Several @Id fields give a composite key such as
        // PRIMARY KEY ("a", "b").
        if (!table.hasAutoIncrementId()) {
            sb.append(", PRIMARY KEY (");
            for (int i = 0; i < keys.size(); i++) {
                sb.append(i == 0 ? "" : ", ").append('"').append(keys.get(i).columnName).append('"');
            }
            sb.append(')');
        }
        return sb.append(')').toString();
    }

    private static String columnDef(Column column) {
        // noCase columns get COLLATE NOCASE, so = and ORDER BY on them ignore letter case.
        return "\"" + column.columnName + "\" " + column.getColumnDbType() + (column.isNoCase() ? " COLLATE NOCASE" : "");
    }

    /**
     * Collects every ordinary column plus the key columns. The auto-increment id is left out
     * unless withAutoId is set, so SQLite assigns it on insert; every caller here passes false.
     */
    private ContentValues values(Table table, Object entity, boolean withAutoId) {
        ContentValues values = new ContentValues();
        for (PrimaryKey pk : table.id.getPrimaryKeyList()) {
            if (!pk.isAutoIncrement() || withAutoId) {
                pk.getColumnConverter().put(values, pk.columnName, pk.getColumnValue(entity));
            }
        }
        for (Column column : table.columnMap.values()) {
            column.getColumnConverter().put(values, column.columnName, column.getColumnValue(entity));
        }
        return values;
    }

    /** Inserts the row; an auto-increment id is written back into the entity. */
    public synchronized boolean save(Object entity) {
        Table table = createTableIfNotExist(entity.getClass());
        // SQLiteDatabase.insert reports a failure such as a key conflict by returning -1 rather
        // than throwing.
        long rowId = mDb.insert("\"" + table.tableName + "\"", null, values(table, entity, false));
        // The new row id is written into the entity's _id field, so a later saveOrUpdate of the
        // same object updates instead of inserting again.
        if (rowId != -1 && table.hasAutoIncrementId()) {
            PrimaryKey pk = table.id.getPrimaryKeyList().get(0);
            pk.setColumnValue(entity, convertId(pk, rowId));
        }
        return rowId != -1;
    }

    /**
     * SQLite row ids are long. An int or Integer field gets a narrowing cast, and any other field
     * type receives the long unchanged.
     */
    private static Object convertId(PrimaryKey pk, long rowId) {
        Class<?> type = pk.getColumnField().getType();
        if (type == int.class || type == Integer.class) {
            return (int) rowId;
        }
        return rowId;
    }

    /**
     * Updates the row with the entity's key if there is one, else inserts it. A row keyed by the
     * auto-increment id counts as new while its id is 0.
     */
    public synchronized boolean saveOrUpdate(Object entity) {
        Table table = createTableIfNotExist(entity.getClass());
        if (table.hasAutoIncrementId()) {
            Object id = table.id.getPrimaryKeyList().get(0).getColumnValue(entity);
            // 0 is the default of TbBase.id, so an object never saved goes straight to insert
            // without a pointless UPDATE.
            if (id == null || ((Number) id).longValue() == 0) {
                return save(entity);
            }
        }
        // Update runs first and insert only when no row matched. For an explicit key, saving the
        // same key twice therefore replaces the row's columns instead of failing.
        if (update(entity) > 0) {
            return true;
        }
        return save(entity);
    }

    public synchronized void saveOrUpdateAll(List<?> entities) {
        // One transaction covers the whole list. If any saveOrUpdate throws, endTransaction runs
        // without setTransactionSuccessful and every row is rolled back.
        mDb.beginTransaction();
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    /** Updates the row with the entity's key: all columns, or only the named ones. */
    public synchronized int update(Object entity, String... columns) {
        Table table = createTableIfNotExist(entity.getClass());
        ContentValues values;
        // With no names given, every column is written and the key columns are removed, since they
        // already select the row in the WHERE clause.
        if (columns == null || columns.length == 0) {
            values = values(table, entity, false);
            for (PrimaryKey pk : table.id.getPrimaryKeyList()) {
                values.remove(pk.columnName);
            }
        } else {
            values = new ContentValues();
            for (String name : columns) {
                // getColumn also matches key columns, so a key column named here is rewritten too.
                Column column = table.getColumn(name);
                if (column == null) {
                    throw new IllegalArgumentException("no column " + name + " in " + table.tableName);
                }
                column.getColumnConverter().put(values, name, column.getColumnValue(entity));
            }
        }
        List<String> args = new ArrayList<>();
        // keyWhere appends arguments in key order, matching the ? marks it writes.
        String where = keyWhere(table, entity, args);
        return mDb.update("\"" + table.tableName + "\"", values, where, args.toArray(new String[0]));
    }

    /** Updates the named columns of the rows matching where. */
    public synchronized int update(Class<?> entityType, ContentValues values, String where, String[] whereArgs) {
        Table table = createTableIfNotExist(entityType);
        return mDb.update("\"" + table.tableName + "\"", values, where, whereArgs);
    }

    /**
     * Joins one condition per key column with AND. Each value goes through toDbValue first, so a
     * boolean key compares as 1 or 0 and a Date as its milliseconds. A null value becomes IS NULL,
     * because =? never matches NULL in SQL. Example: the key type=3 gives "type"=? with args
     * ["3"].
     */
    private static String keyWhere(Table table, Object entity, List<String> args) {
        StringBuilder where = new StringBuilder();
        for (PrimaryKey pk : table.id.getPrimaryKeyList()) {
            Object value = pk.getColumnConverter().toDbValue(pk.getColumnValue(entity));
            if (where.length() > 0) {
                where.append(" AND ");
            }
            if (value == null) {
                where.append('"').append(pk.columnName).append("\" IS NULL");
            } else {
                where.append('"').append(pk.columnName).append("\"=?");
                args.add(String.valueOf(value));
            }
        }
        return where.toString();
    }

    /** Deletes the row with the entity's key. */
    public synchronized int delete(Object entity) {
        Table table = createTableIfNotExist(entity.getClass());
        List<String> args = new ArrayList<>();
        String where = keyWhere(table, entity, args);
        return mDb.delete("\"" + table.tableName + "\"", where, args.toArray(new String[0]));
    }

    /** Deletes the rows matching where (null: all rows). */
    public synchronized int delete(Class<?> entityType, String where, String[] whereArgs) {
        Table table = createTableIfNotExist(entityType);
        return mDb.delete("\"" + table.tableName + "\"", where, whereArgs);
    }

    /** The rows matching where (null: all), in the given order, at most limit (null: no limit). */
    public synchronized <T> List<T> findAll(Class<T> entityType, String where, String[] whereArgs, String orderBy,
                                            String limit) {
        Table table = createTableIfNotExist(entityType);
        // where and orderBy are appended as given. Only the whereArgs values are bound.
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.tableName).append('"');
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            // limit is parsed as an int, so text that is not a number throws NumberFormatException
            // before any SQL runs. findFirst passes "1".
            sql.append(" LIMIT ").append(Integer.parseInt(limit.trim()));
        }
        List<T> result = new ArrayList<>();
        // One sequence number per query, shared by all of that query's rows.
        long seq = FIND_SEQUENCE.incrementAndGet();
        Cursor cursor = mDb.rawQuery(sql.toString(), whereArgs);
        try {
            while (cursor.moveToNext()) {
                T entity = CursorUtils.getEntity(sql.toString(), cursor, entityType, seq);
                // Rows for which CursorUtils returns null are skipped, so the list can be shorter
                // than the cursor.
                if (entity != null) {
                    result.add(entity);
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T> List<T> findAll(Class<T> entityType) {
        return findAll(entityType, null, null, null, null);
    }

    /** The first row matching where, or null. */
    public <T> T findFirst(Class<T> entityType, String where, String[] whereArgs, String orderBy) {
        // Asks for LIMIT 1, so at most one entity is built.
        List<T> list = findAll(entityType, where, whereArgs, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized long count(Class<?> entityType, String where, String[] whereArgs) {
        Table table = createTableIfNotExist(entityType);
        Cursor cursor = mDb.rawQuery("SELECT COUNT(*) FROM \"" + table.tableName + "\""
                + (where != null ? " WHERE " + where : ""), whereArgs);
        try {
            // COUNT(*) yields one row. The 0 covers a cursor that has none.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Rows of any query, each read as text by column name. */
    public synchronized List<DbModel> findDbModelAll(String sql, String[] args) {
        List<DbModel> result = new ArrayList<>();
        Cursor cursor = mDb.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // Unlike findAll, this creates no table, so the SQL must name tables that already
                // exist.
                result.add(CursorUtils.getDbModel(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public synchronized void execSQL(String sql, Object[] args) {
        try {
            // A null args array is replaced by an empty one, because
            // SQLiteDatabase.execSQL(String, Object[]) rejects null bind arguments.
            mDb.execSQL(sql, args == null ? new Object[0] : args);
        } catch (RuntimeException e) {
            // The failure is logged with its SQL and then rethrown, so callers still see it.
            LogUtils.e(TAG, "execSQL failed: " + sql + " " + e);
            throw e;
        }
    }
}
