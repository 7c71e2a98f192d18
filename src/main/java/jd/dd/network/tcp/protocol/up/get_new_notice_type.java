/*
 * Builds a "get_new_notice_type" request that sends one dataVersion string in its body.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class get_new_notice_type extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * The body object is always created, so dataVersion is the only part of it that can be null.
     */
    public get_new_notice_type(String messageId, String token, String server, String dataVersion) {
        super(messageId, token, 0, null, server, null, null, "get_new_notice_type", null);
        body = new Body(dataVersion);
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("dataVersion")
        public String dataVersion;

        public Body(String dataVersion) {
            this.dataVersion = dataVersion;
        }
    }
}
