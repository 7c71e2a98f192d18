/*
 * Carries a user's profile across Android components as a Parcelable. The profile holds an id and
 * status flags, contact details, postal address, age and birthday, plus a list of BelongInfo
 * entries. The Parcel constructor and writeToParcel walk the same nineteen fields in one fixed
 * order. Each boolean travels as a byte, and the list goes through BelongInfo's own parceling.
 * Apart from parceling, values go in through setters and come out only through getMobile and
 * getPin.
 */
package com.obdanor.login.usercenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用户信息
 */
public class User implements Parcelable {
    private String userId;
    private int status;
    private boolean verified;
    private String email;
    private boolean emailVerified;
    private String nickname;
    private int gender;
    private boolean vip;
    private String mobile;
    private String avatarUrl;
    private List<BelongInfo> belongs;
    private String province;
    private String city;
    private String district;
    private String address;
    private String zipCode;
    private int age;
    private String birthday;
    private boolean registered;

    public User() {
    }

    /**
     * The read order must mirror writeToParcel field for field. If a field is inserted at
     * different positions in the two methods, every later field shifts, and a string slot would be
     * read as an int.
     */
    protected User(Parcel in) {
        userId = in.readString();
        status = in.readInt();
        verified = in.readByte() != 0;
        email = in.readString();
        emailVerified = in.readByte() != 0;
        nickname = in.readString();
        gender = in.readInt();
        vip = in.readByte() != 0;
        mobile = in.readString();
        avatarUrl = in.readString();
        // Rebuilds each element with BelongInfo.CREATOR. If writeTypedList was given a null list,
        // this yields null rather than an empty list, so belongs can arrive null.
        belongs = in.createTypedArrayList(BelongInfo.CREATOR);
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        zipCode = in.readString();
        age = in.readInt();
        birthday = in.readString();
        // Any nonzero byte means true, matching the 1 or 0 written for registered.
        registered = in.readByte()!=0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(status);
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeString(email);
        dest.writeByte((byte) (emailVerified ? 1 : 0));
        dest.writeString(nickname);
        dest.writeInt(gender);
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeString(mobile);
        dest.writeString(avatarUrl);
        // Writes the element count, then each BelongInfo through its own writeToParcel. This must
        // stay at the same position as the createTypedArrayList read.
        dest.writeTypedList(belongs);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeString(zipCode);
        dest.writeInt(age);
        dest.writeString(birthday);
        dest.writeByte((byte) (registered ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Also changes what getPin returns, since the pin has no field of its own.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The account's pin, kept as the user id.
     */
    public String getPin() {
        return userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Keeps the caller's list object itself rather than a copy. Later changes to that list show up
     * here and in the next parcel.
     */
    public void setBelongs(List<BelongInfo> belongs) {
        this.belongs = belongs;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
