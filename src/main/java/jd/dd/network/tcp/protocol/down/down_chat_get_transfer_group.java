package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:对话分流下行数据
 *[{"status":"2","name":"对话分流","openTime":"10:18","closeTime":"11:11","serviceTip":"暂不服务","offlineTip":"当前时间不能接入你的请求","id":7}]
 *status为0则不能分流
 */

public class down_chat_get_transfer_group extends BaseMessage {
    @a
    @c(a = "body")
    public ArrayList<Body> body;

    @SuppressWarnings("unused")
    public static class Body {
        /**
         * status is a String, so test it with equals("0") rather than a numeric compare. openTime
         * and closeTime are HH:mm strings, as in the sample.
         */
        @a
        @c(a = "status")
        public String status;
        @a
        @c(a = "name")
        public String name;
        @a
        @c(a = "openTime")
        public String openTime;
        @a
        @c(a = "closeTime")
        public String closeTime;
        @a
        @c(a = "serviceTip")
        public String serviceTip;
        @a
        @c(a = "offlineTip")
        public String offlineTip;
        @a
        @c(a = "id")
        public int id;
    }
}
