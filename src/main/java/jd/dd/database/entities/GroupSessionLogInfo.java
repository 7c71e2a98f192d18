/*
 * Models one group chat session record as Gson reads it from JSON, with each field bound to a key
 * of the same name. Besides ids, version, terminal and timestamps, it carries an unread count,
 * shield and delete markers, an ext object and a start message id. The nested types form a message
 * shape: LastMsgInfo holds a BodyInfo under body, and BodyInfo holds a ParamInfo under param. The
 * lastMsg field itself is kept as a plain String. Primitive fields missing from the JSON stay 0,
 * and object or String fields stay null.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * The nested classes are inner, not static, so each instance keeps a hidden reference to an
 * enclosing GroupSessionLogInfo. Java serialization of a nested instance therefore writes that
 * outer object as well, which works because the outer class is Serializable too.
 */
public class GroupSessionLogInfo implements Serializable {

    /**
     * 会话ID
     */
    @SerializedName(value = "sessionId")
    @Expose(serialize = true, deserialize = true)
    public String sessionId;
    /**
     * 群组ID
     */
    @SerializedName(value = "gid")
    @Expose(serialize = true, deserialize = true)
    public String gid;
    /**
     * 会话类型
     */
    @SerializedName(value = "sessionType")
    @Expose(serialize = true, deserialize = true)
    public long sessionType;
    /**
     * 会话版本
     */
    @SerializedName(value = "sessionVer")
    @Expose(serialize = true, deserialize = true)
    public long sessionVer;
    /**
     * 终端
     */
    @SerializedName(value = "toTerminal")
    @Expose(serialize = true, deserialize = true)
    public long toTerminal;
    /**
     * 更新时间
     */
    @SerializedName(value = "timestamp")
    @Expose(serialize = true, deserialize = true)
    public long timestamp;
    /**
     *  图像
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
     * 用户信息
     */
    @SerializedName(value = "uid")
    @Expose(serialize = true, deserialize = true)
    public BaseMessage.Uid uid;
    /**
     * Message id fields are longs, so a JSON value that is fractional or beyond long range makes
     * Gson reject the whole record rather than truncate it.
     */
    @SerializedName(value = "lastMid")
    @Expose(serialize = true, deserialize = true)
    public long lastMid;
    /**
     * lastReadMid is read independently of lastMid; nothing in this class keeps it at or below
     * lastMid.
     */
    @SerializedName(value = "lastReadMid")
    @Expose(serialize = true, deserialize = true)
    public long lastReadMid;
    /**
     * 未读消息数
     */
    @SerializedName(value = "unreadCount")
    @Expose(serialize = true, deserialize = true)
    public long unreadCount;
    /**
     * 群头像
     */
    @SerializedName(value = "groupAvatar")
    @Expose(serialize = true, deserialize = true)
    public String groupAvatar;
    /**
     * 群名称
     */
    @SerializedName(value = "groupName")
    @Expose(serialize = true, deserialize = true)
    public String groupName;
    /**
     * 是否屏蔽消息
     */
    @SerializedName(value = "shield")
    @Expose(serialize = true, deserialize = true)
    public int shield;
    /**
     * delete flag
     */
    @SerializedName(value = "del")
    @Expose(serialize = true, deserialize = true)
    public long del;
    /**
     * delete timestamp
     */
    @SerializedName(value = "delTimestamp")
    @Expose(serialize = true, deserialize = true)
    public long delTimestamp;

    /**
     * 拓展信息
     */
    @SerializedName(value = "ext")
    @Expose(serialize = true, deserialize = true)
    public ExtInfo ext;
    /**
     * 最后一条消息
     */
    @SerializedName(value = "lastMsg")
    @Expose(serialize = true, deserialize = true)
    public String lastMsg;
    /**
     * group start mid
     */
    @SerializedName(value = "startMid")
    @Expose(serialize = true, deserialize = true)
    public long startMid;

    /**
     * 拓展信息
     */
    public class ExtInfo implements Serializable {

        /**
         *聊天类型
         */
        @SerializedName(value = "chatKind")
        @Expose(serialize = true, deserialize = true)
        public long chatKind;
    }

    /**
     * 最后一条消息信息
     */
    public class LastMsgInfo implements Serializable {

        /**
         * 消息id
         */
        @SerializedName(value = "mid")
        @Expose(serialize = true, deserialize = true)
        public long mid;
        /**
         * 群ID
         */
        @SerializedName(value = "gid")
        @Expose(serialize = true, deserialize = true)
        public String gid;
        /**
         * 时间戳
         */
        @SerializedName(value = "timestamp")
        @Expose(serialize = true, deserialize = true)
        public long timestamp;
        /**
         * id
         */
        @SerializedName(value = "id")
        @Expose(serialize = true, deserialize = true)
        public String id;
        /**
         * 消息类型
         */
        @SerializedName(value = "type")
        @Expose(serialize = true, deserialize = true)
        public String type;
        /**
         * 消息信息
         */
        @SerializedName(value = "body")
        @Expose(serialize = true, deserialize = true)
        public BodyInfo body;
        /**
         * 用户
         */
        @SerializedName(value = "from")
        @Expose(serialize = true, deserialize = true)
        public BaseMessage.Uid from;
        /**
         * 用户
         */
        @SerializedName(value = "to")
        @Expose(serialize = true, deserialize = true)
        public BaseMessage.Uid to;
        /**
         * 时间
         */
        @SerializedName(value = "datetime")
        @Expose(serialize = true, deserialize = true)
        public long datetime;
        /**
         * ver
         */
        @SerializedName(value = "ver")
        @Expose(serialize = true, deserialize = true)
        public String ver;
        /**
         * len
         */
        @SerializedName(value = "len")
        @Expose(serialize = true, deserialize = true)
        public long len;
        /**
         * lang
         */
        @SerializedName(value = "lang")
        @Expose(serialize = true, deserialize = true)
        public String lang;
    }

    /**
     * 消息内容
     */
    public class BodyInfo implements Serializable {

        /**
         * 消息类型
         */
        @SerializedName(value = "type")
        @Expose(serialize = true, deserialize = true)
        public String type;
        /**
         * content
         */
        @SerializedName(value = "content")
        @Expose(serialize = true, deserialize = true)
        public String content;
        /**
         * param is an object under key param, not a string. When the body has no param key the
         * field stays null, so reading senderNickName needs a null check on param first.
         */
        @SerializedName(value = "param")
        @Expose(serialize = true, deserialize = true)
        public ParamInfo param;
        /**
         * url
         */
        @SerializedName(value = "url")
        @Expose(serialize = true, deserialize = true)
        public String url;
        /**
         * thumbnail url
         */
        @SerializedName(value = "thumbnail_url")
        @Expose(serialize = true, deserialize = true)
        public String thumbnail_url;

        /**
         * width and height are longs while thumbWidth and thumbHeight are ints, so a thumbnail
         * size beyond int range fails parsing where the same full size would not.
         */
        @SerializedName(value = "width")
        @Expose(serialize = true, deserialize = true)
        public long width;
        @SerializedName(value = "height")
        @Expose(serialize = true, deserialize = true)
        public long height;
        /**
         * The thumbHeight and thumbWidth keys are camelCase, unlike thumbnail_url, so each
         * annotation must match the JSON spelling exactly.
         */
        @SerializedName(value = "thumbHeight")
        @Expose(serialize = true, deserialize = true)
        public int thumbHeight;
        @SerializedName(value = "thumbWidth")
        @Expose(serialize = true, deserialize = true)
        public int thumbWidth;
        /**
         * thumbnail is a separate key from thumbnail_url; both may arrive, and neither is derived
         * from the other in this class.
         */
        @SerializedName(value = "thumbnail")
        @Expose(serialize = true, deserialize = true)
        public String thumbnail;
    }

    /**
     * 消息参数
     */
    public class ParamInfo implements Serializable {
        /**
         * 发送人
         */
        @SerializedName(value = "senderNickName")
        @Expose(serialize = true, deserialize = true)
        public String senderNickName;
    }
}
