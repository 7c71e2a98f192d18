package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class set_lang extends BaseMessage {
    @a
    @c(a = "body")
    public Body body = new Body();
    /**
     * body is created with the message and is never null here. Only lang may be null.
     */
    public static class Body implements Serializable
    {
        @a
        @c(a = "lang")
        public String lang;
    }

    public set_lang(String from, String to, String appId, String lang){
        super(from, to,
                0, null, appId,
                null, null,
                "set_lang", null);
        this.body.lang = lang;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().b(this);
    }
}
