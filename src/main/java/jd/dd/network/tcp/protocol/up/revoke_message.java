/*
 * Builds a "revoke_message" request for one message, identified in the body by mid and uuid, with
 * a device code and vender id. Two constructors cover two addressing forms. One takes a recipient,
 * server and app and stamps the synced current date. The other takes a sender Uid and a group id
 * and passes no timestamp.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 撤销消息
 */

public class revoke_message extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * The date comes from SyncTimeHelper at construction, so it reflects when the object was
     * built, not when it is sent.
     */
    public revoke_message(String messageId, String token, String to, String server, String app, Body body) {
        super(messageId, token, 0, null, to,server, app, "revoke_message", SyncTimeHelper.getInstance().currentDateSync());
        this.body = body;
    }

    /**
     * Group form: gid and from go to super, and the body is stored as given.
     */
    public revoke_message(String messageId, String token, Uid from, String gid, Body body) {
        super(messageId, token, 0, gid, from,null, "revoke_message", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("uuid")
        public String uuid;

        @Expose
        @SerializedName("deviceCode")
        public String deviceCode;

        @Expose
        @SerializedName("venderId")
        public String venderId;

	    public Body() {
	    }

        /**
         * Readable dump of the body fields that is separate from JSON serialization.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "deviceCode='" + deviceCode + '\'' +
                    ", mid=" + mid +
                    ", uuid='" + uuid + '\'' +
                    ", venderId='" + venderId + '\'' +
                    '}';
        }
    }
}
