/*
 * Builds the outgoing chat_translate request, which asks the server to translate a batch of
 * messages from a source language to a target language. The constructor fills the BaseMessage
 * header and a Body holding the message list and the two languages. toJson serialises the whole
 * object with the shared Gson instance.
 */
package jd.dd.waiter.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 翻译请求
 */
public class chat_translate extends BaseMessage {
    /**
     * 子类消息体
     */
    @Expose
    @SerializedName(value = "body")
    public Body body;

    public chat_translate(String from, String appId, String to, String source, String target, List<Msg> msgs) {
        // Fixes the message type to "chat_translate" and passes null for the fourth header
        // argument and the time slot, unlike check_session_read. body.ext is left null.
        super(from, appId, 0, null, to, null, null, "chat_translate", null);
        body = new Body();
        body.source = source;
        body.target = target;
        body.msgs = msgs;
    }

    @Override
    public String toJson() {
        // Uses the shared BaseGson instance, so field naming comes from the @SerializedName
        // annotations.
        return BaseGson.instance().gson().toJson(this);
    }

    /**
     * 消息体
     */
    public static class Body implements Serializable {
        /**
         * 消息列表
         */
        @Expose
        @SerializedName(value = "msgs")
        public List<Msg> msgs;
        /**
         * 源语言
         */
        @Expose
        @SerializedName(value = "source")
        public String source;
        /**
         * 目标语言
         */
        @Expose
        @SerializedName(value = "target")
        public String target;
        /**
         * 扩展字段
         */
        @Expose
        @SerializedName(value = "ext")
        public String ext;
    }

    /**
     * One message to translate. A result whose id equals this id is that message's translation.
     */
    public static class Msg implements Serializable {
        /**
         * 单条消息唯一id
         */
        @Expose
        @SerializedName(value = "id")
        public String id;
        /**
         * 该消息欲翻译的内容
         */
        @Expose
        @SerializedName(value = "content")
        public String content;
    }
}
