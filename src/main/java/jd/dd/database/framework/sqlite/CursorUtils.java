/*
 * Turns the current row of an Android Cursor into a mapped entity or into a generic DbModel.
 * getEntity reads the primary-key values through getIdList and looks them up in a static temporary
 * cache keyed by SQL text, entity class and those values. It builds and fills a new instance only
 * on a miss: keys first, then mapped columns, then finders. The cache is emptied whenever a caller
 * passes a sequence number different from the previous one. Rows read under one number share
 * cached entities, and a fresh number from FindCacheSequence starts with an empty cache.
 */
package jd.dd.database.framework.sqlite;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.database.framework.table.Column;
import jd.dd.database.framework.table.DbModel;
import jd.dd.database.framework.table.Finder;
import jd.dd.database.framework.table.Id;
import jd.dd.database.framework.table.PrimaryKey;
import jd.dd.database.framework.table.Table;
import jd.dd.waiter.util.LogUtils;

/**
 * 解析数据库查询结果工具类
 */
public class CursorUtils {

    /**
     * 查询缓存序列号.
     */
    public static class FindCacheSequence {
        private static long seq = 0;

        private FindCacheSequence() {
        }

        public static long getSeq() {
            // Pre-increment, so the first call returns 1 and never 0, and each later call returns
            // one more than the last.
            return ++seq;
        }

    }

    /**
     * 查找数据回填至Entity时的临时缓存, 重用查到的数据, 避免进一步查库.
     */
    @SuppressWarnings("unchecked")
    private static class EntityTempCache {
        /**
         * Shared by every getEntity call in the process; keys have the form
         * name#className#idValue.
         */
        private static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>();

        private static long seq = 0;

        public static <T> void put(String entityName, Class<T> entityType, Object idValue, Object entity) {
            // With entityName "select * from msg", class Msg and an id list holding 5, the key
            // ends in "#[5]", because the list's toString is used.
            String key = entityName + "#" + entityType.getName() + "#" + idValue;
            cache.put(key, entity);
        }

        public static <T> T get(String entityName, Class<T> entityType, Object idValue) {
            String key = entityName + "#" + entityType.getName() + "#" + idValue;
            return (T) cache.get(key);
        }

        public static void setSeq(long seq) {
            // Passing the same number again keeps every entry, so repeated rows of one query hit
            // the cache.
            if (EntityTempCache.seq != seq) {
                cache.clear();
                EntityTempCache.seq = seq;
            }
        }
    }

    /**
     * 解析find结果集, 为Entity对象赋值
     */
    @SuppressWarnings("unchecked")
    public static <T> T getEntity(final String sql, final Cursor cursor,
                                  Class<T> entityType, long findCacheSequence) {
        // A null cursor returns null before the cache sequence is touched.
        if (cursor == null)
            return null;
        // Must run before the lookup, so that entries left from a query with another sequence
        // number are never returned.
        EntityTempCache.setSeq(findCacheSequence);
        T entity = null;
        try {
            Table table = Table.get(sql, entityType);
            Id id = table.id;
            List<PrimaryKey> pkList = id.getPrimaryKeyList();
            // Key values are read before any instance exists because they form the cache key.
            List<Object> idList = getIdList(id, cursor);
            // On a hit the same instance is returned, so two rows with equal key values under one
            // sequence yield one object.
            Object cacheEntity = EntityTempCache.get(sql, entityType, idList);
            if (cacheEntity == null) {
                // 实例化对象
                entity = entityType.newInstance();
                // 赋值 主键
                for (PrimaryKey pk : pkList) {
                    // A negative index means the key's column position is unknown, so it is
                    // resolved by column name in this cursor.
                    int index = pk.getIndex();
                    if (index < 0)
                        index = cursor.getColumnIndex(pk.getColumnName());
                    pk.setValue2Entity(entity, cursor, index);
                }
                // 添加到临时缓存
                EntityTempCache.put(sql, entityType, idList, entity);
                // 赋值 列
                int columnCount = cursor.getColumnCount();
                for (int i = 0; i < columnCount; ++i) {
                    String columnName = cursor.getColumnName(i);
                    // Result columns with no entry in columnMap are skipped.
                    Column column = table.columnMap.get(columnName);
                    if (column != null) {
                        column.setValue2Entity(entity, cursor, i);
                    }
                }
                // 赋值 finder
                for (Finder finder : table.finderMap.values()) {
                    // Finders get a null cursor and index 0, so they cannot read from this row.
                    finder.setValue2Entity(entity, null, 0);
                }
            } else {
                entity = (T) cacheEntity;
            }
        } catch (Throwable e) {
            LogUtils.e(e.getMessage(), e);
            return null;
        }
        return entity;
    }

    /**
     * 读取id值
     */
    public static List<Object> getIdList(Id id, Cursor cursor) {
        // One value per primary key, in list order, each converted by that key's column converter.
        List<PrimaryKey> pkList = id.getPrimaryKeyList();
        List<Object> idList = new ArrayList<Object>();
        for (PrimaryKey pk : pkList) {
            int index = pk.getIndex();
            if (index < 0)
                index = cursor.getColumnIndex(pk.getColumnName());
            idList.add(pk.getColumnConverter().getFieldValue(cursor, index));
        }
        return idList;
    }

    /**
     * 将当前行解析为DbModel
     */
    public static DbModel getDbModel(final Cursor cursor) {
        DbModel result = null;
        if (cursor != null) {
            result = new DbModel();
            int columnCount = cursor.getColumnCount();
            for (int i = 0; i < columnCount; ++i) {
                // Every column is stored as text via getString, whatever its SQLite type.
                result.add(cursor.getColumnName(i), cursor.getString(i));
            }
        }
        return result;
    }
}
