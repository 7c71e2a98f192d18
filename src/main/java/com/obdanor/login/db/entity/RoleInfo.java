/*
 * Holds one belong and company pairing of a user plus a primary flag. It is parcelled as four
 * strings and one byte in a fixed order shared by the Parcel constructor and writeToParcel.
 */
package com.obdanor.login.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleInfo implements Parcelable {
    private String belongId;
    private String belongName;
    private String companyName;

    private String companyId;
    private boolean primary;

    public RoleInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes. PinUserInfo rebuilds its roles list through
     * CREATOR, so a change here alters that parcel layout too.
     */
    protected RoleInfo(Parcel in) {
        belongId = in.readString();
        belongName = in.readString();
        companyName = in.readString();
        companyId = in.readString();
        primary = in.readByte() != 0;
    }

    /**
     * Called by PinUserInfo's createTypedArrayList to build each role in its list.
     */
    public static final Creator<RoleInfo> CREATOR = new Creator<RoleInfo>() {
        @Override
        public RoleInfo createFromParcel(Parcel in) {
            return new RoleInfo(in);
        }

        @Override
        public RoleInfo[] newArray(int size) {
            return new RoleInfo[size];
        }
    };

    public String getBelongId() {
        return belongId;
    }

    public void setBelongId(String belongId) {
        this.belongId = belongId;
    }

    public String getBelongName() {
        return belongName;
    }

    public void setBelongName(String belongName) {
        this.belongName = belongName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Only the Parcel constructor assigns primary, so an instance from the no-argument constructor
     * reports false.
     */
    public boolean isPrimary() {
        return primary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(belongId);
        dest.writeString(belongName);
        dest.writeString(companyName);
        dest.writeString(companyId);
        dest.writeByte((byte) (primary ? 1 : 0));
    }
}
