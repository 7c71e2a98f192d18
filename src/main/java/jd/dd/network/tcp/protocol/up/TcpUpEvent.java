/*
 * Builds an upstream event_message packet. The constructor passes the routing fields to
 * BaseMessage with mid 0 and the message type fixed, then attaches a caller-built Body. Body
 * carries type, subType, sessionId, vendorId and a free-form data map, which Gson writes as a
 * nested JSON object.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import jd.dd.network.tcp.protocol.BaseMessage;

public class TcpUpEvent extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;


    /**
     * The sessionId and vendorId arguments go only to the base header. Body has separate sessionId
     * and vendorId fields, which the caller must fill itself if the payload needs them.
     */
    public TcpUpEvent(String from, String to, String passport, String sessionId, String vendorId, Body bodyParam) {
        super(from, to, 0, null, passport, sessionId, vendorId, "event_message", null);

        body = bodyParam;

    }


    @Override
    public String toString() {
        return "TcpUpEvent{" +
                "body=" + body +
                '}';
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("subType")
        public String subType;

        @Expose
        @SerializedName("sessionId")
        public String sessionId;

        @Expose
        @SerializedName("vendorId")
        public String vendorId;

        @Expose
        @SerializedName("data")
        public Map<String, Object> data;
    }


}
