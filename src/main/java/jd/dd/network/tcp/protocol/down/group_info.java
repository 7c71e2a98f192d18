/*
 * Describes one group, mapped from JSON through Gson annotations and to database columns through
 * the project's @Column and @Id annotations, with gid as the @Id. forbidAll and owner carry no
 * @Column, unlike the other fields, and isForbidAll turns the integer forbidAll into a boolean.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Id;

public class group_info implements Serializable {

    @Column(column = "gid")
    @Id
    @SerializedName("gid")
    @Expose
    public String gid; // 群组id

    @Column(column = "name")
    @SerializedName("name")
    @Expose
    public String name; // 群组名称

    @Column(column = "avatar")
    @SerializedName("avatar")
    @Expose
    public String avatar; // 群组头像

    @SerializedName("forbidAll") // 0这个群组是解除禁言的 1表示这个群组是禁言的
    @Expose
    public int forbidAll;

    @Column(column = "intro")
    @SerializedName("intro")
    @Expose
    public String intro; // 简介

    @Column(column = "notice")
    @SerializedName("notice")
    @Expose
    public String notice; // 公告

    @Column(column = "rosterSize")
    @SerializedName("rosterSize")
    @Expose
    public long rosterSize; // 群组成员数量

    @Column(column = "max")
    @SerializedName("max")
    @Expose
    public long max; // 最大成员数量

    /**
     * canSearch, avatarSet and encrypt are held as long numbers, not booleans, so callers compare
     * them numerically.
     */
    @Column(column = "canSearch")
    @SerializedName("canSearch")
    @Expose
    public long canSearch; // 是否允许被搜索

    @Column(column = "approvalRule")
    @SerializedName("approvalRule")
    @Expose
    public String approvalRule; // 入群验证

    @Column(column = "autoReply")
    @SerializedName("autoReply")
    @Expose
    public String autoReply;    // 自动回复内容

    @Column(column = "avatarSet")
    @SerializedName("avatarSet")
    @Expose
    public long avatarSet; // 是否设置了头像

    @Column(column = "encrypt")
    @SerializedName("encrypt")
    @Expose
    public long encrypt; // 是否加密

    @Column(column = "flag")
    @SerializedName("flag")
    @Expose
    public long flag;

    /**
     * kind is a boxed Long and stays null when the key is absent, while the other numeric fields
     * are primitives that default to 0.
     */
    @Column(column = "kind")
    @SerializedName("kind")
    @Expose
    public Long kind; // 群组类型

    @Column(column = "created")
    @SerializedName("created")
    @Expose
    public long created; // 创建时间

    @Column(column = "gVer")
    @SerializedName("gVer")
    @Expose
    public long gVer; // 信息版本序列

    @Column(column = "mVer")
    @SerializedName("mVer")
    @Expose
    public long mVer; // 成员版本序列

    @SerializedName("owner")
    @Expose
    public User owner; // 群主

    /**
     * A non-static inner class naming the owner by app and pin.
     */
    public class User implements Serializable {
        @SerializedName("app")
        @Expose
        public String app;

        @SerializedName("pin")
        @Expose
        public String pin;
    }

    /**
     * True only when forbidAll is exactly 1; 0, and any other value such as 2, give false.
     */
    public boolean isForbidAll() {
        return forbidAll == 1;
    }

}
