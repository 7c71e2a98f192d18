/*
 * Builds a "get_customer_starred_flag" request for a list of pin and app entries. It is addressed
 * with the server and target app that ConfigCenter returns for the given to value, and it
 * serializes through BaseGson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class get_customer_starred_flag extends BaseMessage {

    @Expose
    @SerializedName("body")
    private ArrayList<get_customer_starred_flag.Body> body                 ;

    /**
     * ConfigCenter.getTargetApp(to) is used here, whereas get_sys_setting and others call
     * getClientApp. The body list is stored by reference.
     */
    public get_customer_starred_flag(String messageId, String token, String to, ArrayList<Body> body) {
        super(messageId, token, 0, null, to, ConfigCenter.getServer(), ConfigCenter.getTargetApp(to), "get_customer_starred_flag", null);
        this.body=body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable{
        @Expose
        @SerializedName("pin")
        public String pin;

        /**
         * The Java field is app, but its JSON key is appId.
         */
        @Expose
        @SerializedName("appId")
        public String app;
    }
}
