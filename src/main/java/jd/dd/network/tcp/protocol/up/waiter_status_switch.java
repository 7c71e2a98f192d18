/*
 * Sends a "waiter_status_switch" message whose body is a single int status. The caller builds
 * Body, and toJson serializes it through the shared Gson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class waiter_status_switch extends BaseMessage {

    public static class Body implements Serializable
    {
        /**
         * The status is written under the short JSON key "s", not "status".
         */
        @Expose
        @SerializedName(value = "s")
        public int status;
    }

    @Expose
    @SerializedName(value = "body")
    public Body body;

    public waiter_status_switch(String from, String to,String fromAppId, Body body){
        super(from, to,
                0, null,
                fromAppId, null,
                null, "waiter_status_switch", null);
        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
