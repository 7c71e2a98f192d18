/*
 * Builds the upstream "out" message with an optional propagation string. It is addressed to a
 * server chosen once when the class loads and serialized through BaseGson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 上行下线消息.
 */

public class out extends BaseMessage {
    private static final long   serialVersionUID = 1L;
    private static final String TAG              = out.class.getSimpleName();
    /**
     * Static final, so ConfigCenter.getServer() is read once at class initialization. Later
     * changes to the server configuration do not reach messages built afterwards.
     */
    public final static String  TO_PIN           = ConfigCenter.getServer();

    @Expose
    @SerializedName("body")
    public Body body;

    public out() {

    }

    public out(String messageid, String token, String from, Body body) {
        // Unlike TO_PIN, the client app is looked up from the from value on each construction.
        super(messageid, token, 0, null, from, TO_PIN, ConfigCenter.getClientApp(from), "out", null);
        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("propagation")
        public String propagation;
    }
}
