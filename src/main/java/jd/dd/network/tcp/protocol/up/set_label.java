package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class set_label extends BaseMessage {
    @a
    @c(a = "body")
    public Body body;
    public static class Body implements Serializable
    {
        @a
        @c(a = "labelId")
        public String labelId;
        @a
        @c(a = "name")
        public String name;
        @a
        @c(a = "seq")
        public int seq;
        @a
        @c(a = "kind")
        public int kind;
        /**
         * Boxed, so ver can be null. seq and kind are primitives and default to 0.
         */
        @a
        @c(a = "ver")
        public Long ver;
    }

    /**
     * Body is kept by reference, so caller edits made before sending change what goes out.
     */
    public set_label(String from, String to, String appId, Body body) {
        super(from, to, 0, null, appId,
                null, null,
                "set_label", null);

        this.body = body;
    }
}
