package com.jm.message.entity;

import java.io.Serializable;

/**
 * A list row of a given item type wrapping its object.
 */
public class JMMultiItem<T> implements Serializable {

    private final int itemType;

    private final T itemObj;

    public JMMultiItem(int itemType, T itemObj) {
        this.itemType = itemType;
        this.itemObj = itemObj;
    }

    public int getItemType() {
        return itemType;
    }

    public T getItemObj() {
        return itemObj;
    }
}
