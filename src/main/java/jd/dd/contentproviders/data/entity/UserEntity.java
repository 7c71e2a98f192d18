/*
 * Maps a contact between its contact_user row and Java. toContentValues and fillFromCursor use the
 * same fourteen column names, and fillChatUserInfo(Cursor) reads a member row of the
 * contact_group_user_info view. fillChatUserInfo(UserEntity) turns an entity into the protocol
 * Info that a chat uses. The owner pin is set at construction, and a cursor value replaces it only
 * when that value is not null. Numeric fields are boxed so an unset value stays apart from zero
 * until a getter unboxes it through value().
 */
package jd.dd.contentproviders.data.entity;

import android.text.TextUtils;
import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

import jd.dd.waiter.CommonUtil;

/**
 * A contact of a waiter (table contact_user): the person's pin and app, profile, roster label and
 * note, online status.
 */
public class UserEntity extends BaseEntity implements Serializable {
    private String pin;
    private String userPin;
    private String appPin;
    private String appType;
    private String nickname;
    private String avatar;
    private String note;
    private String labelId;
    private String ddAccount;
    private Integer status;
    private Integer isShow;
    private Integer plus;
    private Integer exclusive;
    private Integer orderStatus;

    /**
     * Every contact field stays null here; GroupUserRelatedEntity builds this way and fills the
     * entity from its cursor afterwards.
     */
    public UserEntity(String myPin) {
        this.pin = myPin;
    }

    /** A contact known by pin and app; its app pin is formed from both. */
    public UserEntity(String myPin, String userPin, String appType) {
        this.pin = myPin;
        this.userPin = userPin;
        this.appType = appType;
        // appPin is derived once, here. A later setUserPin or setAppType does not recompute it, so
        // a caller that changes either must also call setAppPin.
        this.appPin = CommonUtil.formatAppPin(userPin, appType);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        put(v, "contact_user_pin", pin);
        put(v, "contact_user_user_pin", userPin);
        put(v, "contact_user_app_pin", appPin);
        put(v, "contact_user_app_type", appType);
        put(v, "contact_user_nickname", nickname);
        put(v, "contact_user_avatar", avatar);
        put(v, "contact_user_remarks_note", note);
        put(v, "contact_user_label_id", labelId);
        put(v, "contact_user_dd_account", ddAccount);
        put(v, "contact_user_status", status);
        put(v, "contact_user_is_show", isShow);
        put(v, "contact_user_plus", plus);
        put(v, "contact_user_exclusive", exclusive);
        put(v, "contact_user_order_status", orderStatus);
        return v;
    }

    @Override
    public void fillFromCursor(Cursor c) {
        // A null owner pin in the row keeps the one given at construction, so an entity built for
        // a waiter stays tied to that waiter.
        String p = str(c, "contact_user_pin");
        if (p != null) {
            pin = p;
        }
        userPin = str(c, "contact_user_user_pin");
        appPin = str(c, "contact_user_app_pin");
        appType = str(c, "contact_user_app_type");
        nickname = str(c, "contact_user_nickname");
        avatar = str(c, "contact_user_avatar");
        note = str(c, "contact_user_remarks_note");
        labelId = str(c, "contact_user_label_id");
        ddAccount = str(c, "contact_user_dd_account");
        status = integer(c, "contact_user_status");
        isShow = integer(c, "contact_user_is_show");
        plus = integer(c, "contact_user_plus");
        exclusive = integer(c, "contact_user_exclusive");
        orderStatus = integer(c, "contact_user_order_status");
    }

    /** Reads the contact row the cursor is on into the entity. */
    public void fillFromCursor(UserEntity entity, Cursor c) {
        // Fills the argument, not this entity, so a caller can read a row into any entity through
        // an instance it already has.
        entity.fillFromCursor(c);
    }

    /** Fills the contact columns of a group member row (contact_group_user_info). */
    public void fillChatUserInfo(Cursor c) {
        // Pin, app pin and app type come from the member's own columns, which exist even when the
        // view's LEFT JOIN found no contact row; the profile columns are then null. The owner pin,
        // label id, isShow, plus, exclusive and order status keep their current values.
        userPin = str(c, "contact_group_user_user_pin");
        appPin = str(c, "contact_group_user_app_pin");
        appType = str(c, "contact_group_user_app_type");
        nickname = str(c, "contact_user_nickname");
        avatar = str(c, "contact_user_avatar");
        note = str(c, "contact_user_remarks_note");
        ddAccount = str(c, "contact_user_dd_account");
        status = integer(c, "contact_user_status");
    }

    /** The chat's view of the contact: pin, app, nickname, avatar and account. */
    public jd.dd.network.tcp.protocol.Info fillChatUserInfo(UserEntity entity) {
        // Every value is read from the argument, not from this instance. ddpin takes the owner
        // pin, and pin takes the contact's own pin.
        jd.dd.network.tcp.protocol.Info info = new jd.dd.network.tcp.protocol.Info();
        info.ddpin = entity.pin;
        info.pin = entity.userPin;
        info.app = entity.appType;
        info.app_pin = entity.appPin;
        info.nickname = entity.nickname;
        info.avatar = entity.avatar;
        info.ddAccount = entity.ddAccount;
        return info;
    }

    public String getPin() {
        return pin;
    }

    public String getUserPin() {
        return userPin;
    }

    /**
     * The setters of the three identity fields return this so calls can be chained. None of them
     * updates the other two.
     */
    public UserEntity setUserPin(String userPin) {
        this.userPin = userPin;
        return this;
    }

    public String getAppPin() {
        return appPin;
    }

    public UserEntity setAppPin(String appPin) {
        this.appPin = appPin;
        return this;
    }

    public String getAppType() {
        return appType;
    }

    public UserEntity setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public void setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
    }

    public int getStatus() {
        return value(status);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getPlus() {
        return value(plus);
    }

    public void setPlus(int plus) {
        this.plus = plus;
    }

    public int getExclusive() {
        return value(exclusive);
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public int getOrderStatus() {
        return value(orderStatus);
    }

    /** Sets the order status from its text; an empty or non-numeric text clears it. */
    public void setOrderStatus(String orderStatus) {
        try {
            // Trimming first lets " 2 " parse to 2. "abc", or "99999999999", which overflows an
            // int, throws NumberFormatException and lands in the catch.
            this.orderStatus = TextUtils.isEmpty(orderStatus) ? null : Integer.valueOf(orderStatus.trim());
        } catch (NumberFormatException e) {
            this.orderStatus = null;
        }
    }

    /**
     * Unlike the text overload, this one cannot clear the field back to null.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
