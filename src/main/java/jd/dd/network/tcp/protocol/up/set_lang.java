/*
 * Sends a "set_lang" message whose body holds only a language string. The constructor fills the
 * Body created at declaration, and toJson serializes it through the shared Gson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class set_lang extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body = new Body();
    public static class Body implements Serializable
    {
        @Expose
        @SerializedName(value = "lang")
        public String lang;
    }

    /**
     * lang is copied as given, so a null argument leaves body.lang null.
     */
    public set_lang(String from, String to, String appId, String lang){
        super(from, to,
                0, null, appId,
                null, null,
                "set_lang", null);
        this.body.lang = lang;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
