/*
 * Carries one pin-and-role record as a Parcelable so it can move between Android components. The
 * Parcel constructor and writeToParcel must read and write the same nine fields in the same order,
 * and getPinRoleKey joins pin and role id into one string key.
 */
package com.obdanor.login.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PinRoleUserInfo implements Parcelable {
    private String pin;
    private String roleId;
    private String roleName;
    private String roleDesc;
    private String roleCode;
    private String roleGroup;
    private String roleExtra;
    private boolean enabled;
    private int sortOrder;

    public PinRoleUserInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one place and not the other shifts every later read.
     */
    protected PinRoleUserInfo(Parcel in) {
        pin = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        roleDesc = in.readString();
        roleCode = in.readString();
        roleGroup = in.readString();
        roleExtra = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        enabled = in.readByte() != 0;
        sortOrder = in.readInt();
    }

    /**
     * Used by the Android framework to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<PinRoleUserInfo> CREATOR = new Creator<PinRoleUserInfo>() {
        @Override
        public PinRoleUserInfo createFromParcel(Parcel in) {
            return new PinRoleUserInfo(in);
        }

        @Override
        public PinRoleUserInfo[] newArray(int size) {
            return new PinRoleUserInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pin);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(roleDesc);
        dest.writeString(roleCode);
        dest.writeString(roleGroup);
        dest.writeString(roleExtra);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(sortOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleGroup() {
        return roleGroup;
    }

    public void setRoleGroup(String roleGroup) {
        this.roleGroup = roleGroup;
    }

    public String getRoleExtra() {
        return roleExtra;
    }

    public void setRoleExtra(String roleExtra) {
        this.roleExtra = roleExtra;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Holds the account type of the role's user.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Concatenation turns a null part into the text null. Pin "a" with roleId "7" gives "a_7", and
     * a null pin with that roleId gives "null_7".
     */
    public String getPinRoleKey() {
        return pin + "_" + roleId;
    }
}
