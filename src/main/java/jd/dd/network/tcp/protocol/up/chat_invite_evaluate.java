/*
 * Builds the upstream chat_invite_evaluate request, whose Body names the customer, a msg text and
 * an appId. The full constructor fills the BaseMessage header with mid 0 and the fixed type, then
 * attaches the caller's body. The no-argument constructor only calls the base constructor. toJson
 * serializes the whole packet with the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class chat_invite_evaluate extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    public chat_invite_evaluate() {
        super();
    }

    public chat_invite_evaluate(String fromPin, String toPin, String passport, Body bodyParam) {
        super(fromPin, toPin, 0, null, passport, null, null, "chat_invite_evaluate", null);
        body = bodyParam;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;

        @Expose
        @SerializedName("msg")
        public String msg;

        @Expose
        @SerializedName("appId")
        public String appId;
    }
}
