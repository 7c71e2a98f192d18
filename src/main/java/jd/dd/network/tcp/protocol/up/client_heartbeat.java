/*
 * Builds the upstream client_heartbeat packet. The constructor fills the header with mid 0 and the
 * fixed type, then attaches a Body holding a did value and an attaches string. The no-argument
 * constructor only calls the base constructor. The class does not override toJson, so
 * serialization follows whatever BaseMessage provides.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *
 * @Description: 客户端状态心跳
 */
public class client_heartbeat extends BaseMessage {
    private static final String TAG = "client_heartbeat";
    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("body")
    public Body body;

    public client_heartbeat() {
        super();
    }


    public client_heartbeat(String fromPin, String toPin, String passport,Body _body) {
        super(fromPin, toPin, 0, null, passport, null , null, "client_heartbeat", null);
        body = _body;
    }

    public static class Body
    {
        @Expose
        @SerializedName("did")
        public String did;

        @Expose
        @SerializedName("attaches")
        public String attaches;
    }

}
