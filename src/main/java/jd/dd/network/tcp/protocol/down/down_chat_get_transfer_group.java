/*
 * Gson model for the list of transfer (split) groups. Each Body entry gives the group's status,
 * name, service hours, two tip texts and an id, and callers use status to decide whether the group
 * can take a transfer.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:对话分流下行数据
 *[{"status":"2","name":"对话分流","openTime":"10:18","closeTime":"11:11","serviceTip":"暂不服务","offlineTip":"当前时间不能接入你的请求","id":7}]
 *status为0则不能分流
 */

public class down_chat_get_transfer_group extends BaseMessage {
    /**
     * The body is a top-level JSON array; it is null if the key is absent.
     */
    @Expose
    @SerializedName(value = "body")
    public ArrayList<Body> body;

    @SuppressWarnings("unused")
    public static class Body {
        /**
         * Status is kept as a String, so check the "0" case with equals rather than as an int.
         */
        @Expose
        @SerializedName(value = "status")
        public String status;
        @Expose
        @SerializedName(value = "name")
        public String name;
        /**
         * Open and close times stay as the text sent, for example "10:18", so comparing them needs
         * parsing.
         */
        @Expose
        @SerializedName(value = "openTime")
        public String openTime;
        @Expose
        @SerializedName(value = "closeTime")
        public String closeTime;
        @Expose
        @SerializedName(value = "serviceTip")
        public String serviceTip;
        @Expose
        @SerializedName(value = "offlineTip")
        public String offlineTip;
        /**
         * Numeric id; reads as 0 if missing.
         */
        @Expose
        @SerializedName(value = "id")
        public int id;
    }
}
