/*
 * Builds a "get_card" request carrying a list of app-and-pin pairs, one per card looked up, and
 * serializes itself through the shared BaseGson instance instead of the inherited toJson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 查询名片消息
 */

public class get_card extends BaseMessage {


    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    /**
     * The list is stored by reference, so entries added to it before serialization are sent too.
     * The pin argument goes to super, not into the body.
     */
    public get_card(String messageId, String token, String pin, ArrayList<Body> body) {
        super(messageId, token, 0, null, pin, null, null, "get_card", null);
        this.body=body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable{
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("pin")
        public String pin;
    }
}
