/*
 * Builds the upstream chat_get_transfer_group request, which carries a customer and a cappId in
 * its Body. The four-argument constructor sets the header with mid 0 and the fixed type. The empty
 * constructor leaves everything unset. toJson serializes header and body with the shared BaseGson
 * instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class chat_get_transfer_group extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_get_transfer_group() {

    }

    public chat_get_transfer_group(String fromPin, String toPin, String passport, Body bodyParam) {
        super(fromPin, toPin, 0, null, passport, null, null, "chat_get_transfer_group", null);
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
        @SerializedName("cappId")
        public String cappId;
    }
}
