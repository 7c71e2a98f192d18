/*
 * Describes a unified notice pushed by the server, which Gson maps into body. The key time becomes
 * createTime and buzId becomes id. The extend key is parsed into a newest_order_status object, so
 * the notice can carry that data alongside its title, content, url, type and source.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * @description: 下行消息封装类
 */

public class unified_notice_message extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("time")
        public String createTime;
        @Expose
        @SerializedName("buzId")
        public String id;
        @Expose
        @SerializedName("receiver")
        public String receiver;
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("type")
        public int type;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("source")
        public int source;
        /**
         * Parsed with newest_order_status's own field mapping; if the JSON has no extend key, this
         * stays null.
         */
        @Expose
        @SerializedName("extend")
        public newest_order_status extend;

    }

}
