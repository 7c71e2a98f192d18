/*
 * Holds one company and department pairing with a selection flag, and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same five fields
 * in the same order, and the boolean travels as a single byte. Within this class, values are set
 * through the setters or rebuilt from a Parcel, and they are read back out only by parceling.
 */
package com.obdanor.login.usercenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 所属企业与部门信息
 */
public class BelongInfo implements Parcelable {
    private String companyName;
    private String companyId;
    private String departmentName;
    private String departmentId;
    private boolean selected;

    public BelongInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added or
     * moved in only one of the two, every later read lands on the wrong data.
     */
    protected BelongInfo(Parcel in) {
        companyName = in.readString();
        companyId = in.readString();
        departmentName = in.readString();
        departmentId = in.readString();
        // Any nonzero byte becomes true, so the 1 or 0 written by writeToParcel round-trips
        // unchanged.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeString(companyId);
        dest.writeString(departmentName);
        dest.writeString(departmentId);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name to rebuild instances. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<BelongInfo> CREATOR = new Creator<BelongInfo>() {
        @Override
        public BelongInfo createFromParcel(Parcel in) {
            return new BelongInfo(in);
        }

        @Override
        public BelongInfo[] newArray(int size) {
            return new BelongInfo[size];
        }
    };

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
