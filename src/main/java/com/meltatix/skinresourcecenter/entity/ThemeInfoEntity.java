/*
 * Describes one downloadable skin: its version, name, description, resource URL, enabled flag,
 * active time window, the versions it excludes and a checksum. It travels between Android
 * components as a Parcelable. The constructor that reads a Parcel and writeToParcel must handle
 * the fields in the same order.
 */
package com.meltatix.skinresourcecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeInfoEntity implements Parcelable {
    public String id="";
    /**
     * 版本名称
     */
    public String verName;
    /**
     * 版本code
     */
    public int verCode;
    /**
     * 皮肤名称
     */
    public String name;
    /**
     * 皮肤描述
     */
    public String desc;
    public String resourceUrl;
    /**
     * 使能
     */
    public boolean enable;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 去除用户版本
     */
    public String[] exceptVersion;
    /**
     * Private, with no accessor here, so it only moves through the parcel.
     */
    private String md5Code;

    public ThemeInfoEntity() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. resourceUrl is declared before
     * enable but is read last, so any new field must be added at the same position in both
     * methods.
     */
    protected ThemeInfoEntity(Parcel in) {
        id = in.readString();
        verName = in.readString();
        verCode = in.readInt();
        name = in.readString();
        desc = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeByte below.
        enable = in.readByte() != 0;
        startTime = in.readString();
        endTime = in.readString();
        // A null array written by writeStringArray comes back as null here.
        exceptVersion = in.createStringArray();
        md5Code = in.readString();
        resourceUrl = in.readString();

    }

    public static final Creator<ThemeInfoEntity> CREATOR = new Creator<ThemeInfoEntity>() {
        @Override
        public ThemeInfoEntity createFromParcel(Parcel in) {
            return new ThemeInfoEntity(in);
        }

        @Override
        public ThemeInfoEntity[] newArray(int size) {
            return new ThemeInfoEntity[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(verName);
        dest.writeInt(verCode);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeString(startTime);
        dest.writeString(endTime);
        // The per-field writes match the constructor's reads one for one; changing one side alone
        // shifts every later field.
        dest.writeStringArray(exceptVersion);
        dest.writeString(md5Code);
        dest.writeString(resourceUrl);

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only plain values and no file descriptors.
        return 0;
    }
}
