/*
 * Holds one device entry for an expandable, multi-type list. itemType picks the row layout and
 * getLevel turns it into a tree depth, while the name getters fill in fallbacks when values are
 * missing.
 */
package com.meltatix.login.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DeviceItem extends AbstractExpandableItem<DeviceItem> implements MultiItemEntity, Cloneable {

    private String name;
    /**
     * 设备备注
     */
    private String remark;

    /**
     * 布局类型
     */
    private int itemType;

    private boolean enabled = true;

    private String note;

    /**
     * 界面显示的名称，为空时使用 name
     */
    private String displayName;


    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * When displayName is empty, name is written into displayName and kept, so a later setName
     * does not change the shown text until displayName is set again.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(displayName)) {
            displayName = name;
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        if (name == null) {
            name = "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DeviceItem copy() throws CloneNotSupportedException {
        return (DeviceItem) super.clone();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setNote(String note) {
        this.note = note;
    }


    @Override
    public int getLevel() {
        // Item types 0 and 1, and any negative value, are top-level rows at level 0; type 2 and
        // above are child rows at level 1.
        return getItemType() < 2 ? 0 : 1;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
