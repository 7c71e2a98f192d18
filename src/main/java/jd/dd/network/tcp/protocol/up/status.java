/*
 * Sends a "status" request for a list of pin/app pairs. The caller supplies the list, which is
 * serialized under "body" even though the Java field is named mBody. toJson uses the shared Gson
 * instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class status extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public ArrayList<Body> mBody;

    public static class Body implements Serializable
    {
        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName(value = "pin")
        public String pin;

        @Expose
        @SerializedName(value = "app")
        public String app;
    }

    /**
     * mBody keeps the caller's list reference, and a null list is stored as given.
     */
    public status(String from, String to, String fromAppId,
                  ArrayList<Body> body) {
        super(from, to, 0,
                null, fromAppId,
                null, null,
                "status", null);
        mBody = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
