/*
 * Sends a chat transfer request under the type "chat_transfer_partern". Its Body carries a cappId,
 * waiter, customer and reason. The caller builds Body, and toJson serializes it through the shared
 * Gson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class transfer_user extends BaseMessage {

    private static final String TAG = "transfer_user";

    @Expose
    @SerializedName(value = "body")
    public Body body;

    public transfer_user() {
    }

    /**
     * Empty strings, not null, fill the two slots after the app id. body is stored by reference.
     */
    public transfer_user(String from, String to, String selfAppId, String cappId, Body body) {
        super(from, to, 0,
                null, selfAppId,
                "", "",
                "chat_transfer_partern", null);

        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable
    {
        @Expose
        @SerializedName(value = "cappId")
        public String cappId;

        @Expose
        @SerializedName(value = "waiter")
        public String waiter;

        @Expose
        @SerializedName(value = "customer")
        public String customer;

        @Expose
        @SerializedName(value = "reason")
        public String reason;
    }
}
