/*
 * Holds one cached login account as a Parcelable: its pin, online and host flags, profile text,
 * roles list, ordering index, remark and remembered flag. The Parcel constructor and writeToParcel
 * handle the same nineteen fields in the same order, with the roles travelling as a typed list of
 * RoleInfo. getUserKey derives a key from appKey and deviceId rather than from pin.
 */
package com.obdanor.login.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PinUserInfo implements Parcelable {
    private String pin;
    private int state;
    private boolean host;
    private String nickname;
    private boolean online;
    private String avatar;
    private int userType;
    private boolean primary;
    private String appKey;
    private String displayName;

   /**
    * May be null; setRoles and getRoles pass the same list reference through, while a Parcel round
    * trip rebuilds it as a new list of new RoleInfo objects.
    */
   private List<RoleInfo> roles;

    private String deviceId;

    private String mobile;

    private String email;

    private String address;

    private String signature;

    /**
     * Starts at -1 for objects built with the no-argument constructor; the Parcel constructor
     * overwrites it with the stored value.
     */
    private int loginIndex = -1;

    private String remark;

    private boolean remembered;

    public PinUserInfo() {
    }

    /**
     * Each read matches the writeToParcel step at the same position, and booleans come back from
     * single bytes where any non-zero byte means true.
     */
    protected PinUserInfo(Parcel in) {
        pin = in.readString();
        state = in.readInt();
        host = in.readByte() != 0;
        nickname = in.readString();
        online = in.readByte() != 0;
        avatar = in.readString();
        userType = in.readInt();
        primary = in.readByte() != 0;
        appKey = in.readString();
        displayName = in.readString();
        // Relies on RoleInfo.CREATOR and must pair with writeTypedList in writeToParcel; a null
        // list written there comes back null here.
        roles = in.createTypedArrayList(RoleInfo.CREATOR);
        deviceId = in.readString();
        mobile = in.readString();
        email = in.readString();
        address = in.readString();
        signature = in.readString();
        loginIndex = in.readInt();
        remark = in.readString();
        remembered = in.readByte() != 0;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<RoleInfo> getRoles() {
        return roles;
    }

    public void setRoles(List<RoleInfo> roles) {
        this.roles = roles;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Stays -1 until set, either through setLoginIndex or the Parcel constructor.
     */
    public int getLoginIndex() {
        return loginIndex;
    }

    public void setLoginIndex(int loginIndex) {
        this.loginIndex = loginIndex;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Built from appKey and deviceId, not pin, so two records share a key whenever both of those
     * match. For example, appKey "k" with deviceId "d1" gives "k_d1", and null parts become the
     * text null.
     */
    public String getUserKey(){
        return appKey + "_" + deviceId;
    }

    public boolean isRemembered() {
        return remembered;
    }

    public void setRemembered(boolean remembered) {
        this.remembered = remembered;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads, and flags is not used. roles goes through
     * writeTypedList, so each RoleInfo writes its own five fields inline at that point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pin);
        dest.writeInt(state);
        dest.writeByte((byte) (host ? 1 : 0));
        dest.writeString(nickname);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(avatar);
        dest.writeInt(userType);
        dest.writeByte((byte) (primary ? 1 : 0));
        dest.writeString(appKey);
        dest.writeString(displayName);
        dest.writeTypedList(roles);
        dest.writeString(deviceId);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(signature);
        dest.writeInt(loginIndex);
        dest.writeString(remark);
        dest.writeByte((byte) (remembered ? 1 : 0));
    }

    /**
     * Lets the framework rebuild a PinUserInfo, or an array of them, from a Parcel written by
     * writeToParcel.
     */
    public static final Creator<PinUserInfo> CREATOR = new Creator<PinUserInfo>() {
        @Override
        public PinUserInfo createFromParcel(Parcel in) {
            return new PinUserInfo(in);
        }

        @Override
        public PinUserInfo[] newArray(int size) {
            return new PinUserInfo[size];
        }
    };
}
