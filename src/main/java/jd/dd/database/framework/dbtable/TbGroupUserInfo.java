/*
 * Member of a group, stored in group_user under the pair of @Id columns gid and appPin. Downloaded
 * lists go through fillGroupUserInfo, which fills both key columns. equals and hashCode use the
 * same pair, so set and map lookups agree with the table key. pin and avatar carry no @Column, so
 * they come only from JSON and reach the UI through getUserEntity.
 */
package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Id;
import jd.dd.database.framework.annotation.Table;
import jd.dd.waiter.CommonUtil;

@Table(name = "group_user")
public class TbGroupUserInfo extends TbBase implements Serializable {

    //用户角色：0圈主1管理2普通
    public static final String GROUP_USER_ROLE_LEADER = "0";
    /**
     * Role values are compared as strings, so "1" matches but an integer 1 would not.
     */
    public static final String GROUP_USER_ROLE_ADMIN = "1";
    public static final String GROUP_USER_ROLE_NORMAL = "2";

    /**
     * 群ID
     */
    @Expose
    @SerializedName(value = "gid")
    @Column(column = "gid")
    @Id
    public String gid;

    /**
     * 群用户appPIN
     */
    @Expose
    @SerializedName(value = "appPin")
    @Column(column = "appPin")
    @Id
    public String appPin;
    /**
     * 群用户pin
     */
    @Expose
    @SerializedName(value = "pin")
    private String pin;

    /**
     * 用户角色：0圈主1管理2普通
     */
    @Expose
    @SerializedName(value = "role")
    @Column(column = "role")
    public String role;

    /**
     * 用户是否被禁言："1"为是
     */
    @Expose
    @SerializedName(value = "banned")
    @Column(column = "banned")
    public String banned;

    /**
     * 用户头像
     */
    @Expose
    @SerializedName(value = "avatar")
    private String avatar;

    @Expose
    @SerializedName(value = "initials")
    @Column(column  = "initials")
    public String initials; // 昵称首字母

    @Expose
    @SerializedName(value = "nick")
    @Column(column = "nick")
    public String nick;

    public String getPin() {
        return pin;
    }

    public String getNick() { return nick; }

    /**
     * True only when banned is exactly "1". Null or any other text means the member may speak.
     */
    public boolean isBanned() {
        return TextUtils.equals("1", banned);
    }

    /**
     * Two members are equal when both appPin and gid match, whatever their role, nick or ban
     * state. The getClass check means a subclass instance never equals a TbGroupUserInfo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TbGroupUserInfo that = (TbGroupUserInfo) o;
        return Objects.equals(appPin, that.appPin) &&
                Objects.equals(gid, that.gid);
    }

    /**
     * Hashes the same two fields that equals compares, so equal members always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(appPin, gid);
    }

    /**
     * 群成员对象
     */
    public UserEntity userEntity;

    /**
     * The entity is created once, on the first call, with that call's myPin. Later calls with a
     * different myPin reuse the cached entity and only refresh avatar, user pin and appPin.
     */
    public UserEntity getUserEntity(String myPin) {
        if (userEntity == null) {
            userEntity = new UserEntity(myPin);
        }
        userEntity.setAvatar(this.avatar);
        userEntity.setUserPin(this.pin);
        userEntity.setAppPin(this.appPin);
        return userEntity;
    }

    public static List<TbGroupUserInfo> fillGroupUserInfo(String myPin, List<TbGroupUserInfo> userInfoList, String gid) {
        for (TbGroupUserInfo userInfo:userInfoList) {
            userInfo.gid = gid;
            userInfo.appPin = CommonUtil.formatAppPin(userInfo.pin,ConfigCenter.getTargetApp(myPin));
        }
        return userInfoList;
    }
}
