/*
 * Sends a "status_sub" request listing uid/app pairs. The caller's list is serialized as the JSON
 * "body" array through the shared Gson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class status_sub extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private static final String TAG = "status_sub";
    @Expose
    @SerializedName(value = "body")
    public ArrayList<Body> body;
    /**
     * Each entry is identified by uid, rather than the pin used in status.Body.
     */
    public static class Body implements Serializable
    {
        private static final long serialVersionUID = 1L;
        @Expose
        @SerializedName(value = "uid")
        public String uid;
        @Expose
        @SerializedName(value = "app")
        public String app;
    }

    /**
     * This no-argument form leaves body null.
     */
    public status_sub() {
    }

    /**
     * The list is kept by reference, so entries the caller adds before toJson runs are included.
     */
    public status_sub(String from, String to, String fromAppId, ArrayList<Body> body) {
        super(from, to, 0,
                null, fromAppId,
                null, null,
                "status_sub", null);
        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

}
