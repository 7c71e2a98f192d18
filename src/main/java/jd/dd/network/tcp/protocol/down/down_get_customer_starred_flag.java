/*
 * Gson model for the customer key-flag reply. The body is a list of Flag entries, each keyed by
 * customer pin and appId, with a 0/1 status.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description: 客户重点提示标记
 */

public class down_get_customer_starred_flag extends BaseMessage {

    /**
     * A top-level JSON array; it is null when the key is absent.
     */
    @Expose
    @SerializedName(value = "body")
    public ArrayList<Flag> body;

    /**
     * Pin and appId together identify the customer; status reads as 0 when it is missing.
     */
    public static class Flag{

        /**
         *@Description:客户的账户
         *
         */
        @Expose
        @SerializedName(value = "pin")
        public String pin;

        /**
         *@Description:渠道域
         */
        @Expose
        @SerializedName(value = "appId")
        public String appId;

        /**
         *@Description:是否重点提示标记(0不要,1要)
         */
        @Expose
        @SerializedName(value = "status")
        public int status;
    }
}
