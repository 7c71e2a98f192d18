package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class transfer_user extends BaseMessage {

    private static final String TAG = "transfer_user";

    @a
    @c(a = "body")
    public Body body;

    public transfer_user() {
    }

    /**
     * The message type is "chat_transfer_partern", not the class name. Both host fields are empty
     * strings rather than null.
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
        return BaseGson.instance().gson().b(this);
    }

    /**
     * All four fields are free strings and none is required by this class.
     */
    public static class Body implements Serializable
    {
        @a
        @c(a = "cappId")
        public String cappId;

        @a
        @c(a = "waiter")
        public String waiter;

        @a
        @c(a = "customer")
        public String customer;

        @a
        @c(a = "reason")
        public String reason;
    }
}
