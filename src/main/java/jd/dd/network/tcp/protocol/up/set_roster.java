/*
 * Sends a "set_roster" message whose body holds a pin, an app and a labelId. The caller builds
 * Body and the constructor only attaches it. toJson serializes it through the shared Gson
 * instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class set_roster extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body;
    public static class Body implements Serializable
    {
        @Expose
        @SerializedName(value = "pin")
        public String pin;
        @Expose
        @SerializedName(value = "app")
        public String app;
        @Expose
        @SerializedName(value = "labelId")
        public String labelId;
    }

    /**
     * body is stored by reference, so any change the caller makes to it before toJson runs shows
     * up in the JSON.
     */
    public set_roster(String from, String to, String appId, Body body) {
        super(from, to, 0, null, appId,
                null, null,
                "set_roster", null);

        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
