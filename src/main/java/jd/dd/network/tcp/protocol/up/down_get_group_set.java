/*
 * Builds the upstream "group_set" request, which asks for changes to a group's settings, and
 * defines the bit flags that say which settings changed. The constructor passes routing data to
 * BaseMessage. It then fills the nested body with the group id, the sender's pin as nickName, the
 * modifyFiled bitmask and the intro, notice and auto-reply texts. Every other body field keeps its
 * Java default (null, or 0 for ints) unless a caller sets it on the public body afterwards. The
 * JSON key of each field is given by @SerializedName.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.member;

public class down_get_group_set extends BaseMessage {

    public static final int  NONE         = 0;
    // 创建群
    public static final int CREATE_GROUP = 1;

    /**
     * Flags for modifyFiled, each on its own bit so they can be OR-ed together. For example,
     * changing the name and the notice gives 16 | 128 = 144, and a single flag is found with
     * (modifyFiled & FILED_NOTICE_B) != 0.
     */
    public static final int FILED_NAME_B      = 1 << 4;
    public static final int FILED_KIND_B      = 1 << 5;
    public static final int FILED_INTRO_B     = 1 << 6;
    public static final int FILED_NOTICE_B    = 1 << 7;
    /**
     * The avatar and sCode bits are declared out of numeric order: avatar is bit 9 (512) and sCode
     * is bit 8 (256).
     */
    public static final int FILED_AVATAR_B    = 1 << 9;
    public static final int FILED_SCODE_B     = 1 << 8;
    public static final int FILED_SEARCH_B    = 1 << 10;
    //设置群验证
    public static final int FILED_APPROVAL_B  = 1 << 11;
    /**
     * 群成员名片查看设置
     * 起始变量: 4096
     */
    public static final int FILED_CARDVIEW_B  = 1 << 12;


    /**
     * 8 is 1 << 3, a bit that none of the FILED_*_B flags occupy, so OR-ing it with them keeps
     * each change recoverable.
     */
    public static final int FILED_AUTOREPLY = 8;

    /**
     * Created at field initialization, so body is already non-null when the constructor body runs,
     * and callers may set further fields on it before sending.
     */
    @SerializedName("body")
    @Expose
    public body                 body               = new body();

    /**
     * from must be non-null because its pin is read for nickName. sendId is passed to super and
     * also copied into body.gid.
     */
    public down_get_group_set(String id, BaseMessage.Uid from, String to, String sendId, int modifyFiled, String intro, String notice, String autoReply) {
        super(id, to, 0, sendId, from, null, "group_set", null);
        body.gid = sendId;
        body.nickName = from.pin;
        body.modifyFiled = modifyFiled;
        body.intro = intro;
        body.notice = notice;
        body.autoReply = autoReply;
    }

    /**
     * Serializable payload. The boxed Long fields gVer and mVer can be left null, while int fields
     * such as kind, subKind and max always hold a number, 0 by default.
     */
    public static class body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String                       gid;
        @Expose
        @SerializedName("gVer")
        public Long                         gVer;
        @Expose
        @SerializedName("mVer")
        public Long                         mVer;
        @Expose
        @SerializedName("nickName")
        public String                       nickName;
        @Expose
        @SerializedName("name")
        public String                       name;
        @Expose
        @SerializedName("sCode")
        public String                       sCode;
        @Expose
        @SerializedName("kind")
        public int                          kind;
        @Expose
        @SerializedName("subKind")
        public int                          subKind;
        @Expose
        @SerializedName("owner")
        public String                       owner;
        @Expose
        @SerializedName("avatar")
        public String                       avatar;
        @Expose
        @SerializedName("intro")
        public String                       intro;
        @Expose
        @SerializedName("notice")
        public String                       notice;
        @Expose
        @SerializedName("max")
        public int                          max;
        @Expose
        @SerializedName("created")
        public String                       created;
        @Expose
        @SerializedName("canSearch")
        public String                       canSearch;
        @Expose
        @SerializedName("invitation")
        public String                       invitation;
        @Expose
        @SerializedName("invitees")
        public List<member>                 invitees;
        @Expose
        @SerializedName("autoReply")
        public String                       autoReply;
        @Expose
        @SerializedName("rKey")
        public String                       rKey;
        @Expose
        @SerializedName("encrypt")
        public String                       encrypt;

        @Expose
        @SerializedName("approvalRule")
        public String                       approvalRule;


        /**
         * 禁止查看群成员名片
         */
        @Expose
        @SerializedName("forbidViewCard")
        public String                       forbidViewCard;


        /**
         * 可修改当前变量信息
         */

        @Expose
        @SerializedName("modifyFiled")
        public int                          modifyFiled;
        /**
         * 业务扩展用
         */
        @Expose
        @SerializedName("bizExt")
        public bizExt 				        bizExt;
        /**
         * 标签id
         */
        @Expose
        @SerializedName("labelId")
        public String                       labelId;
    }
}
