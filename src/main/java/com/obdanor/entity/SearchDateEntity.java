/*
 * Serializable row model for a multi-type search result list. Each row carries a name, icon,
 * description, link code and count, an item type, an arbitrary payload object, a view-more flag
 * and a list of matching conversations. The list adapter reads getItemType to pick the row layout.
 */
package com.obdanor.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Writing this object also writes object and every DDSearchResultEntity in ddChatsList, so the
 * payload must be serializable as well.
 */
public class SearchDateEntity implements MultiItemEntity, Serializable {

    /**
     * 搜索结果的名字
     */
    public CharSequence name = "";

    /**
     * 显示匹配消息数量
     */
    public int Count;
    /**
     * 搜索结果icon
     */
    public String iconUrl = "";

    /**
     * 搜索结果描述
     */
    public CharSequence description = "";

    /**
     * 搜索模块结果item点击跳转链接或自定义链接
     */
    public String sourceCode = "";

    /**
     * 此item是否各模块的item，还是显示具体的某一条信息
     */
    public int itemType;

    /**
     * 具体实体，根据各个模块需求实体也有所不同
     */
    public Object object;

    /***
     * 是否需要查看更多
     */
    boolean needMoreView;

    /**
     * 搜索列表相同的会话
     */
    List<DDSearchResultEntity> ddChatsList;

    /**
     * Reads the public field Count; callers may also write Count directly, bypassing setCount.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        this.Count = count;
    }

    /**
     * Null until set; unlike the text fields, which start as empty strings, this list and object
     * have no default.
     */
    public List<DDSearchResultEntity> getDDChatsList() {
        return ddChatsList;
    }

    public void setDDChatsList(List<DDSearchResultEntity> ddChatsList) {
        this.ddChatsList = ddChatsList;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isNeedMoreView() {
        return needMoreView;
    }

    public void setNeedMoreView(boolean needMoreView) {
        this.needMoreView = needMoreView;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Required by MultiItemEntity; the value is whatever setItemType stored, 0 by default.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
