/*
 * Row of the group_info table, keyed by gid and filled from JSON by Gson. The two string flags
 * forbidAll and flag are read through isBanned and isDND, and toString prints only the key.
 */
package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Id;
import jd.dd.database.framework.annotation.Table;

/**
 * 群列表
 */
@Table(name = "group_info")
public class TbGroupInfo extends TbBase implements Serializable {
    /**
     * DND and BANNED share the value "1" but are compared against different fields: DND against
     * flag and BANNED against forbidAll.
     */
    public static final String DND = "1";
    public static final String BANNED = "1";// 禁言

    /**
     * Primary key of group_info, so two rows with the same gid address the same record.
     */
    @Expose
    @SerializedName(value = "gid")
    @Column(column = "gid")
    @Id
    public String gid;

    @Expose
    @SerializedName(value = "groupId")
    @Column(column = "groupId")
    public String groupId;

    @Expose
    @SerializedName(value = "flag")
    @Column(column = "flag")
    public String flag;

    @Expose
    @SerializedName(value = "name")
    @Column(column = "name")
    public String name;

    @Expose
    @SerializedName(value = "groupName")
    @Column(column = "groupName")
    public String groupName;

    /**
     * A primitive long, so when the JSON lacks max it stays at 0.
     */
    @Expose
    @SerializedName(value = "max")
    @Column(column = "max")
    public long max;

    @Expose
    @SerializedName(value = "threshold")
    @Column(column = "threshold")
    public String threshold;

    /**
     * Also a primitive long that stays 0 when absent. It is stored separately from chat_users and
     * nothing here keeps the two consistent.
     */
    @Expose
    @SerializedName(value = "user_count")
    @Column(column = "user_count")
    public long user_count;

    @Expose
    @SerializedName(value = "chat_users")
    @Column(column = "chat_users")
    public String chat_users;

    @Expose
    @SerializedName(value = "avatar")
    @Column(column = "avatar")
    public String avatar;

    @Expose
    @SerializedName(value = "code")
    @Column(column = "code")
    public String code;

    @Expose
    @SerializedName(value = "intro")
    @Column(column = "intro")
    public String intro;

    @Expose
    @SerializedName(value = "notice")
    @Column(column = "notice")
    public String notice;

    @Expose
    @SerializedName(value = "role")
    @Column(column = "role")
    public String role;

    @Expose
    @SerializedName(value = "twoBarCode")
    @Column(column = "twoBarCode")
    public String twoBarCode;

    @Expose
    @SerializedName(value = "forbidAll")
    @Column(column = "forbidAll")
    public String forbidAll;

    /**
     * True only when forbidAll is exactly "1". A null, "0" or "true" all give false.
     */
    public boolean isBanned() {
        return TextUtils.equals(BANNED,forbidAll);
    }

    /**
     * True only when flag is exactly "1". Any other value, null included, means no do-not-disturb.
     */
    public boolean isDND () {
        return TextUtils.equals(DND,flag);
    }

    /**
     * Prints only the gid, so other fields never show up in logs built from this method.
     */
    @Override
    public String toString() {
        return "TbGroupInfo{" +
                "gid='" + gid + '\'' +
                '}';
    }
}
