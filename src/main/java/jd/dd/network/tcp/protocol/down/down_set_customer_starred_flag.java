/*
 * Gson-mapped downstream message whose body names a user by pin and appId and carries three
 * integer fields, act, status and resultCode, each 0 when absent from the JSON.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 客户服务器返回  是否加关注
 */
public class down_set_customer_starred_flag extends BaseMessage{

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        @SerializedName("act")
        @Expose
        public int act;
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("appId")
        @Expose
        public String appId;
        @SerializedName("resultCode")
        @Expose
        public int resultCode;
    }
}
