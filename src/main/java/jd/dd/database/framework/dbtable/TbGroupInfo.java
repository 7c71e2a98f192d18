package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import com.google.gson.a.a;
import com.google.gson.a.c;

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
     * DND and BANNED share the value "1" but apply to different fields: DND to flag, BANNED to
     * forbidAll.
     */
    public static final String DND = "1";
    public static final String BANNED = "1";// 禁言

    @a
    @c(a = "gid")
    @Column(column = "gid")
    @Id
    public String gid;

    @a
    @c(a = "groupId")
    @Column(column = "groupId")
    public String groupId;

    @a
    @c(a = "flag")
    @Column(column = "flag")
    public String flag;

    @a
    @c(a = "name")
    @Column(column = "name")
    public String name;

    @a
    @c(a = "groupName")
    @Column(column = "groupName")
    public String groupName;

    @a
    @c(a = "max")
    @Column(column = "max")
    public long max;

    @a
    @c(a = "threshold")
    @Column(column = "threshold")
    public String threshold;

    @a
    @c(a = "user_count")
    @Column(column = "user_count")
    public long user_count;

    @a
    @c(a = "chat_users")
    @Column(column = "chat_users")
    public String chat_users;

    @a
    @c(a = "avatar")
    @Column(column = "avatar")
    public String avatar;

    @a
    @c(a = "code")
    @Column(column = "code")
    public String code;

    @a
    @c(a = "intro")
    @Column(column = "intro")
    public String intro;

    @a
    @c(a = "notice")
    @Column(column = "notice")
    public String notice;

    @a
    @c(a = "role")
    @Column(column = "role")
    public String role;

    @a
    @c(a = "twoBarCode")
    @Column(column = "twoBarCode")
    public String twoBarCode;

    @a
    @c(a = "forbidAll")
    @Column(column = "forbidAll")
    public String forbidAll;

    /**
     * True only when forbidAll is exactly "1". Null or any other value means not banned.
     */
    public boolean isBanned() {
        return TextUtils.equals(BANNED,forbidAll);
    }

    /**
     * True only when flag is exactly "1". Null or any other value means notifications are on.
     */
    public boolean isDND () {
        return TextUtils.equals(DND,flag);
    }

    /**
     * Prints only gid, not the other fields.
     */
    @Override
    public String toString() {
        return "TbGroupInfo{" +
                "gid='" + gid + '\'' +
                '}';
    }
}
