package jd.dd.waiter.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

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
    @a
    @c(a = "body")
    public Body body;

    /**
     * Builds a request of type "chat_translate". ext is never set here. msgs is stored by
     * reference, so changes to that list before sending appear in the JSON.
     */
    public chat_translate(String from, String appId, String to, String source, String target, List<Msg> msgs) {
        // Unlike check_session_read, the last BaseMessage argument is null here, not a synced
        // time.
        super(from, appId, 0, null, to, null, null, "chat_translate", null);
        body = new Body();
        body.source = source;
        body.target = target;
        body.msgs = msgs;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().b(this);
    }

    /**
     * 消息体
     */
    public static class Body implements Serializable {
        /**
         * 消息列表
         */
        @a
        @c(a = "msgs")
        public List<Msg> msgs;
        /**
         * 源语言
         */
        @a
        @c(a = "source")
        public String source;
        /**
         * 目标语言
         */
        @a
        @c(a = "target")
        public String target;
        /**
         * 扩展字段
         */
        @a
        @c(a = "ext")
        public String ext;
    }

    public static class Msg implements Serializable {
        /**
         * 单条消息唯一id
         */
        @a
        @c(a = "id")
        public String id;
        /**
         * 该消息欲翻译的内容
         */
        @a
        @c(a = "content")
        public String content;
    }
}
