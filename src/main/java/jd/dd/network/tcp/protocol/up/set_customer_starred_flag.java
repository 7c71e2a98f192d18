/*
 * Sends a "set_customer_starred_flag" request carrying a customer pin, an app id and a 0/1 star
 * status. The caller builds Body and hands it in. toJson serializes it through the shared Gson
 * instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class set_customer_starred_flag extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    private Body body;
    public static class Body implements Serializable
    {
        /**
         * The Java field app is written under the JSON key "appId", not "app".
         */
        @Expose
        @SerializedName(value = "pin")
        public String pin;

        /**
         * 设置应用ID
         */
        @Expose
        @SerializedName(value = "appId")
        public String app;

        /**
         * 0：未标星，1：已标星
         */
        @Expose
        @SerializedName(value = "status")
        public int status;
    }

    /**
     * Unlike most messages here, it fills the two slots after the app id with
     * ConfigCenter.getServer() and ConfigCenter.getTargetApp(app) instead of null. body is kept by
     * reference.
     */
    public set_customer_starred_flag(String from, String to, String app, Body body) {
        super(from, to,0, null, app,
                ConfigCenter.getServer(), ConfigCenter.getTargetApp(app),
                "set_customer_starred_flag", null);

        this.body = body;
    }
    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
