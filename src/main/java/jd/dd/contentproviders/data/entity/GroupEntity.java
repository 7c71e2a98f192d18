/*
 * Maps one organisation group row to nullable fields and back: toContentValues writes only the
 * fields that are set, and fillFromCursor overwrites every field, leaving null where the cursor
 * lacks a column. GroupDao stamps the pin before writing and uses pin, parentGroupId and groupId
 * as the update key. The parent and group ids must therefore be set for an update to match the
 * intended row.
 */
package jd.dd.contentproviders.data.entity;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * A group of the waiter's organisation (table contact_group), in its parent group.
 */
public class GroupEntity extends BaseEntity implements Serializable {
    private String pin;
    private String groupId;
    private String parentGroupId;
    private String groupName;
    /**
     * Unlike ChatListEntity, the numeric fields are exposed boxed, so their getters can return
     * null.
     */
    private Integer groupType;
    private Long version;
    /**
     * Written to contact_group_newest_version, next to version in contact_group_version; both are
     * longs.
     */
    private Long newestVersion;

    public GroupEntity() {
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        put(v, "contact_group_pin", pin);
        put(v, "contact_group_id", groupId);
        put(v, "contact_parent_group_id", parentGroupId);
        put(v, "contact_group_name", groupName);
        put(v, "contact_group_type", groupType);
        put(v, "contact_group_version", version);
        put(v, "contact_group_newest_version", newestVersion);
        return v;
    }

    @Override
    public void fillFromCursor(Cursor c) {
        // The pin is overwritten too, unlike ChatListEntity, which keeps its pin when the column
        // is missing.
        pin = str(c, "contact_group_pin");
        groupId = str(c, "contact_group_id");
        parentGroupId = str(c, "contact_parent_group_id");
        groupName = str(c, "contact_group_name");
        groupType = integer(c, "contact_group_type");
        version = lng(c, "contact_group_version");
        newestVersion = lng(c, "contact_group_newest_version");
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getParentGroupId() {
        return parentGroupId;
    }

    public void setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Long getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(Long newestVersion) {
        this.newestVersion = newestVersion;
    }
}
