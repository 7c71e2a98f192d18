/*
 * Holds the ordered primary-key columns of a mapped table and reads their values from an entity.
 * getValueMap maps each key column name to the entity's value, hasUnionId checks that every one is
 * non-null, and isSingleKey tells a one-column key from a composite one.
 */
package jd.dd.database.framework.table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据类对应表主键
 */
public class Id {
    private List<PrimaryKey> mPrimaryKeyList;
    private Table table;

    public List<PrimaryKey> getPrimaryKeyList() {
        return mPrimaryKeyList;
    }

    public void setPrimaryKeyList(List<PrimaryKey> primaryKeyList){
        mPrimaryKeyList = primaryKeyList;
    }

    public Map<String, Object> getValueMap(final Object entity){
        Map<String, Object> valueMap = new HashMap<>();
        for (PrimaryKey primaryKey : mPrimaryKeyList) {
            valueMap.put(primaryKey.columnName, primaryKey.getColumnValue(entity));
        }
        return valueMap;
    }

    /**
     * 是否有联合主键的值.
     */
    public boolean hasUnionId(final Object entity) {
        Map<String, Object> valueMap = getValueMap(entity);
        // An empty key list has no values to check and gives true.
        for (Object value: valueMap.values()) {
            if(null == value){
                return false;
            }
        }
        return true;
    }

    public boolean isSingleKey(){
        return (null != mPrimaryKeyList) && (mPrimaryKeyList.size() == 1);
    }
}
