package com.jm.message.entity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * A message category as the message centre shows it. iconType tells how it is shown: 0 a tab of
 * its own (its message list), other types go under the shared other-messages tab; 1 and 2 open
 * the message box from the header, 3 is never a tab, 4 is a placeholder row.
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

    /**
     * Time of the latest message (epoch milliseconds), 0 when there is none.
     */
    public long lastTime;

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

    /**
     * A deep copy (through serialization), so changing the copy leaves the source as it is; null
     * for null.
     */
    public static SMessageCategory cloneObject(SMessageCategory source) {
        if (source == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (SMessageCategory) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
