package jd.dd.waiter.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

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
    @a
    @c(a = "body")
    public Body body;

    /**
     * 消息体
     */
    public static class Body implements Serializable {
        /**
         * 返回码
         */
        @a
        @c(a = "code")
        public int code;
        /**
         * 消息列表
         */
        @a
        @c(a = "data")
        public List<Msg> data;
        /**
         * 文本信息
         */
        @a
        @c(a = "msg")
        public String msg;
        /**
         * 扩展字段
         */
        @a
        @c(a = "ext")
        public String ext;

    }

    /**
     * One result per message. success is kept per entry, so a single reply can mix translated and
     * failed messages whatever Body.code says.
     */
    public static class Msg implements Serializable {
        /**
         * 单条消息唯一id
         */
        @a
        @c(a = "id")
        public String id;
        /**
         * 该消息的内容
         */
        @a
        @c(a = "content")
        public String content;
        /**
         * 此条消息是否翻译成功
         */
        @a
        @c(a = "success")
        public boolean success;

    }
}
