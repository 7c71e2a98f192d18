package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class waiter_status_switch extends BaseMessage {

    public static class Body implements Serializable
    {
        /**
         * Serialized under the short key "s". The value is 0 when never set.
         */
        @a
        @c(a = "s")
        public int status;
    }

    @a
    @c(a = "body")
    public Body body;

    /**
     * The body is kept as passed. Host and target fields stay null.
     */
    public waiter_status_switch(String from, String to,String fromAppId, Body body){
        super(from, to,
                0, null,
                fromAppId, null,
                null, "waiter_status_switch", null);
        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().b(this);
    }
}
