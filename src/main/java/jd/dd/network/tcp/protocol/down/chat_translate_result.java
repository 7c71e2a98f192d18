package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:翻译返回的数据
 */


public class chat_translate_result extends BaseMessage {
    @a
    @c(a = "body")
    public Body body;

    /**
     * code is an int and reads 0 when unset. data is null when unset, so check it before
     * iterating.
     */
    public static class Body implements Serializable {
        @a
        @c(a = "code")
        public int code;

        @a
        @c(a = "data")
        public List<Msg> data;

        @a
        @c(a = "ext")
        public String ext;

        @a
        @c(a = "msg")
        public String msg;
    }

    public static class Msg implements Serializable {
        /**
         *@Description:翻译前的结果
         */
        @a
        @c(a = "id")
        public String id;
        /**
         *@Description:翻译后的结果
         */
        @a
        @c(a = "content")
        public String content;

        /**
         * Each entry has its own success flag besides the body's code. An unset flag reads false.
         */
        @a
        @c(a = "success")
        public boolean success;
    }
}
