/*
 * Data classes for the server's reply to a translation request, filled by Gson from JSON: the body
 * carries a result code, a text message, an ext field and a list of per-message results. Only
 * fields marked with @Expose and named by @SerializedName map to JSON keys.
 */
package jd.dd.waiter.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 翻译返回
 */
public class chat_translate_result extends BaseMessage {
    /**
     * 子类消息体
     */
    @Expose
    @SerializedName(value = "body")
    public Body body;

    /**
     * 消息体
     */
    public static class Body implements Serializable {
        /**
         * 返回码
         */
        @Expose
        @SerializedName(value = "code")
        public int code;
        /**
         * 消息列表
         */
        @Expose
        @SerializedName(value = "data")
        public List<Msg> data;
        /**
         * 文本信息
         */
        @Expose
        @SerializedName(value = "msg")
        public String msg;
        /**
         * 扩展字段
         */
        @Expose
        @SerializedName(value = "ext")
        public String ext;

    }

    /**
     * One per-message translation result. Its id field lets a caller match it to the Msg with the
     * same id that was sent in the chat_translate request.
     */
    public static class Msg implements Serializable {
        /**
         * 单条消息唯一id
         */
        @Expose
        @SerializedName(value = "id")
        public String id;
        /**
         * 该消息的内容
         */
        @Expose
        @SerializedName(value = "content")
        public String content;
        /**
         * 此条消息是否翻译成功
         */
        @Expose
        @SerializedName(value = "success")
        public boolean success;

    }
}
