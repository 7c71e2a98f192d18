package com.meltatix.login.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the login device list: type 0 is a section title with its tip dialog, type 1 a device.
 */
public class DeviceItem2 implements MultiItemEntity, Cloneable {

    /**
     * 0 section title, 1 device.
     */
    public int type;

    public String deviceId;

    public String title;

    public String subtitle;

    public int iconRes;

    public String platform;

    /**
     * True for a device logged in by scanning a QR code.
     */
    public boolean isQrDevice;

    /**
     * A device with deletable 0 cannot be removed from the list.
     */
    public int deletable = 1;

    public String tips;

    public String dialogTitle;

    public String dialogContent;

    public String buttonText;

    /**
     * Shallow copy, used to build each row from one template.
     */
    public DeviceItem2 copy() throws CloneNotSupportedException {
        return (DeviceItem2) super.clone();
    }

    @Override
    public int getItemType() {
        return type;
    }
}
