package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description: 客户重点提示标记
 */

public class down_get_customer_starred_flag extends BaseMessage {

    /**
     * Each Flag pairs a pin and appId with an int status. status reads 0, meaning no mark, when
     * unset.
     */
    @a
    @c(a = "body")
    public ArrayList<Flag> body;

    public static class Flag{

        /**
         *@Description:客户的账户
         *
         */
        @a
        @c(a = "pin")
        public String pin;

        /**
         *@Description:渠道域
         */
        @a
        @c(a = "appId")
        public String appId;

        /**
         *@Description:是否重点提示标记(0不要,1要)
         */
        @a
        @c(a = "status")
        public int status;
    }
}
