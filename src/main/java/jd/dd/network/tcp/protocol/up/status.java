package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * Batch request holding one Body entry per pin and app pair.
 */
public class status extends BaseMessage {
    @a
    @c(a = "body")
    public ArrayList<Body> mBody;

    public static class Body implements Serializable
    {
        private static final long serialVersionUID = 1L;

        @a
        @c(a = "pin")
        public String pin;

        @a
        @c(a = "app")
        public String app;
    }

    public status(String from, String to, String fromAppId,
                  ArrayList<Body> body) {
        super(from, to, 0,
                null, fromAppId,
                null, null,
                "status", null);
        // The list is kept by reference. A null or empty list passes through unchanged.
        mBody = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().b(this);
    }
}
