package com.jm.message.entity;

import java.io.Serializable;

/**
 * A message type inside a category: its code, name and whether the user receives it (fixed
 * types cannot be switched off). typeId is the value the list filters on.
 */
public class SmessageType implements Serializable {

    public String typeCode;

    public String name;

    public int typeId;

    public boolean receive;

    public boolean fixReceive;

    /**
     * Selected in the message list's filter popup (client side only).
     */
    public boolean isFilterSelected;
}
