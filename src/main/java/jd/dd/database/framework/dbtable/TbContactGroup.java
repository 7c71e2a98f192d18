/*
 * Persists a contact group node with its id and parent id, forming a tree under TOPEST_GROUP_ID.
 * Equality and hashing use groupId alone, so sets and maps treat groups with the same id as one
 * entry even when pin, name or parent differ.
 */
package jd.dd.database.framework.dbtable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

@Table(name = "ContactGroup")
public class TbContactGroup extends TbBase implements Serializable {

    public interface COLUMNS {
        String COLUMN_PIN = "pin";
        String COLUMN_GROUP_ID = "groupId";
        String COLUMN_PARENT_GROUP_ID = "parentGroupId";
        /**
         * The stored column is exactly gropuType, so queries should use this constant rather than
         * a retyped name.
         */
        String COLUMN_GROUP_TYPE = "gropuType";
        String COLUMN_NAME = "name";
        String COLUMN_VERSION = "version";
        String COLUMN_NEWEST_VERSION = "newestVersion";
    }

    public static final long TOPEST_GROUP_ID = 1;

    public static final String VENDER_OPERATOR_GROUP_NAME = "我的示例商城运营/采销";
    public static final long VENDER_OPERATOR_GROUP = 99999999;

    public static final int GROUP_TYPE_WAITER = 1; // 根组 - 客服
    public static final int GROUP_TYPE_STAFF = 2; // 根组 - 运营

    @Column(column = COLUMNS.COLUMN_PIN, noCase = true)
    public String pin;

    /**
     * groupId and parentGroupId default to TOPEST_GROUP_ID (1), so a new instance sits at the top
     * until these are set.
     */
    @Nullable
    @Column(column = COLUMNS.COLUMN_GROUP_ID)
    public Long groupId = TOPEST_GROUP_ID;

    @Nullable
    @Column(column = COLUMNS.COLUMN_PARENT_GROUP_ID)
    public Long parentGroupId = TOPEST_GROUP_ID;

    @Nullable
    @Column(column = COLUMNS.COLUMN_GROUP_TYPE)
    public Integer groupType;

    @Nullable
    @Column(column = COLUMNS.COLUMN_NAME)
    public String name;

    @Column(column = COLUMNS.COLUMN_VERSION)
    public Long version;

    @Column(column = COLUMNS.COLUMN_NEWEST_VERSION)
    public Long newestVersion;

    /**
     * Two TbContactGroup objects with equal groupId are equal, including two with null groupIds;
     * other objects go to super.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TbContactGroup) {
            TbContactGroup tb = (TbContactGroup) obj;
            return Objects.equals(tb.groupId, this.groupId);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null groupId, consistent with equals treating two nulls
        // as equal.
        return Objects.hashCode(groupId);
    }

    @Override
    public String toString() {
        return "TbContactGroup{" +
                "pin='" + pin + '\'' +
                ", groupId=" + groupId +
                ", parentGroupId=" + parentGroupId +
                ", groupType=" + groupType +
                ", name='" + name + '\'' +
                '}';
    }
}
