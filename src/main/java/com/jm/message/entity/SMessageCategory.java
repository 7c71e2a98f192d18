package com.jm.message.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A message category as the message centre shows it. iconType tells the kind of tab or row:
 * 1 the system message tab, 2 and 3 shop tabs (3 is not shown as a tab), 4 a placeholder row.
 */
public class SMessageCategory implements Serializable {

    public String categoryCode;

    public String name;

    public String iconUrl;

    public int iconType;

    public int unread;

    public boolean remind;

    /**
     * Greater than 0 when pinned; larger values sort first.
     */
    public int istop;

    public String lastTitle;

    public String lastTime;

    public String introduction;

    public int sort;

    public boolean subscribe;

    /**
     * Shown in the message box header (important) rather than among the other categories.
     */
    public boolean important;

    public boolean soundPlay;

    public List<SmessageType> smessageTypeList;

    public SMessageCategory() {
    }

    public SMessageCategory(int iconType) {
        this.iconType = iconType;
    }

    public SMessageCategory(int iconType, int unread) {
        this.iconType = iconType;
        this.unread = unread;
    }
}
