/*
 * Describes one group message as parsed by Gson: routing through from and to, which reuse
 * BaseMessage.Uid although this class doesn't extend BaseMessage, plus gid, ids, timing and the
 * read and revoke flags. The nested Body carries the payload text, media sizes and links, a
 * template and a free-form data value.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Template;

public class group_message implements Serializable {
    @SerializedName("revokeFlag")
    @Expose
    public String revokeFlag;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("to")
    @Expose
    public BaseMessage.Uid to;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("body")
    @Expose
    public Body body;

    @SerializedName("from")
    @Expose
    public BaseMessage.Uid from;

    @SerializedName("gid")
    @Expose
    public String gid;

    /**
     * datetime is kept as a String, while timestamp is a long.
     */
    @SerializedName("datetime")
    @Expose
    public String datetime;

    @SerializedName("timestamp")
    @Expose
    public long timestamp;

    @SerializedName("readFlag")
    @Expose
    public int readFlag;

    @SerializedName("mid")
    @Expose
    public long mid;

    public static class Body {

        @SerializedName("type")
        @Expose
        public String type;

        @SerializedName("state")
        @Expose
        public int state;

        @SerializedName("content")
        @Expose
        public String content;

        @SerializedName("msgtext")
        @Expose
        public String msgtext;

        /**
         * thumbWidth and thumbHeight are ints, while width and height below are Strings.
         */
        @SerializedName("thumbWidth")
        @Expose
        public int thumbWidth;

        @SerializedName("thumbHeight")
        @Expose
        public int thumbHeight;

        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;

        @SerializedName("template")
        @Expose
        public Template template;

        /**
         * Declared as Object, so Gson fills it with generic values: maps for JSON objects, lists
         * for arrays, Double for numbers, and String or Boolean otherwise.
         */
        @SerializedName("data")
        @Expose
        public Object data;

        @SerializedName("url")
        @Expose
        public String url;

        @SerializedName("height")
        @Expose
        public String height;

        @SerializedName("width")
        @Expose
        public String width;

        @SerializedName("thumbnail_url")
        @Expose
        public String thumbnail_url; // 缩略图url地址
    }

    /**
     * Empty holder for @-mention data.
     */
    public static class at {
    }
}
