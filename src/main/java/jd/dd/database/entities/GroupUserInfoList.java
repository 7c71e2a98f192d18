/*
 * Maps a group member response onto flat fields for Gson: group and shop ids, a version, avatar,
 * name, role, status code and message. The member list is left as the raw chat_users string, and
 * toString gives a readable dump.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ver is the only numeric field, so a non-integer ver fails parsing, while the String fields
 * accept numbers and booleans as text.
 */
public class GroupUserInfoList implements Serializable {

    /**
     * groupId
     */
    @SerializedName(value = "groupId")
    @Expose(serialize = true, deserialize = true)
    public String groupId;

    /**
     * shopId
     */
    @SerializedName(value = "shopId")
    @Expose(serialize = true, deserialize = true)
    public String shopId;

    /**
     * 版本
     */
    @SerializedName(value = "ver")
    @Expose(serialize = true, deserialize = true)
    public long ver;
    /**
     * 头像
     */
    @SerializedName(value = "avatar")
    @Expose(serialize = true, deserialize = true)
    public String avatar;

    /**
     * 群名称
     */
    @SerializedName(value = "name")
    @Expose(serialize = true, deserialize = true)
    public String name;

    /**
     * message
     */
    @SerializedName(value = "msg")
    @Expose(serialize = true, deserialize = true)
    public String msg;


    /**
     * 角色
     */
    @SerializedName(value = "role")
    @Expose(serialize = true, deserialize = true)
    public String role;

    /**
     * result code
     */
    @SerializedName(value = "code")
    @Expose(serialize = true, deserialize = true)
    public String code;
    /**
     * 用户列表
     */
    @SerializedName(value = "chat_users")
    @Expose(serialize = true, deserialize = true)
    public  String chat_users;

    /**
     * Omits ver and chat_users; name, msg, role and code print without quotes.
     */
    @Override
    public String toString() {
        return "TbGroupUserList{" +
                ", groupId='" + groupId + '\'' +
                ", shopId='" + shopId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", groupId='" + groupId + '\'' +
                ", name=" + name +
                ", msg=" + msg +
                ", role=" + role +
                ", code=" + code +
                '}';
    }
}
