/*
 * Gson model for a translation reply. The body carries an overall code and message plus a list of
 * Msg entries, and each entry pairs an id with its translated content and a success flag of its
 * own.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:翻译返回的数据
 */


public class chat_translate_result extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body;

    /**
     * The overall code is an int and reads as 0 if missing; data stays null if the key is absent.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName(value = "code")
        public int code;

        @Expose
        @SerializedName(value = "data")
        public List<Msg> data;

        @Expose
        @SerializedName(value = "ext")
        public String ext;

        @Expose
        @SerializedName(value = "msg")
        public String msg;
    }

    /**
     * One translated item. Match it to its source message by id.
     */
    public static class Msg implements Serializable {
        /**
         *@Description:翻译前的结果
         */
        @Expose
        @SerializedName(value = "id")
        public String id;
        /**
         *@Description:翻译后的结果
         */
        @Expose
        @SerializedName(value = "content")
        public String content;

        /**
         * Per-item outcome: false means this entry failed even when the overall code reports
         * success.
         */
        @Expose
        @SerializedName(value = "success")
        public boolean success;
    }
}
