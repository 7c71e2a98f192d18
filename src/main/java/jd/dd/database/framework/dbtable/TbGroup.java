/*
 * Persists a group the user belongs to in group_table. groupId, groupName, avatar and isAdmin are
 * also read from JSON, while myPin and title are stored only. Equality and hashing use myPin with
 * groupId, so one group under two users counts as two entries.
 */
package jd.dd.database.framework.dbtable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

@Table(name = "group_table")
public class TbGroup extends TbBase implements Serializable {
    @Column(column = "myPin")
    public String myPin; //用户

    @Column(column = "title")
    public String title; //群名称

    @Column(column = "groupId")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "groupId")
    public String groupId; //群id

    @Column(column = "groupName")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "groupName")
    public String groupName; //群名称

    @Column(column = "avatar")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "avatar")
    public String avatar;//头像

    @Column(column = "isAdmin")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "isAdmin")
    public boolean isAdmin;//是不是管理员

    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * Fields are joined without separators, e.g. myPin='a'title='b'.
     */
    @NonNull
    @Override
    public String toString() {
        return "TbGroup{" +
                "myPin='" + myPin + '\'' +
                "title='" + title + '\'' +
                "groupId='" + groupId + '\'' +
                "groupName='" + groupName + '\'' +
                "avatar='" + avatar + '\'' +
                "isAdmin='" + isAdmin + '\'' +
                '}';
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a TbGroup; null myPin or
     * groupId values match each other.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TbGroup tbGroup = (TbGroup) o;
        return Objects.equals(myPin, tbGroup.myPin) &&
                Objects.equals(groupId, tbGroup.groupId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal groups share a hash.
        return Objects.hash(myPin, groupId);
    }
}
