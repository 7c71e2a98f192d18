/*
 * Gson target for the tracker's JSON answer, mapping each key to the field of the same name; a
 * missing key leaves int fields 0 and the others null.
 */
package jd.dd.network.dns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the tracker: the IM servers a client may connect to.
 */
public class ResponseBean implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("servers")
    public List<Server> servers;

    public static class Server implements Serializable {
        @SerializedName("ip")
        public String ip;
        @SerializedName("port")
        public int port;
        @SerializedName("protocol")
        public String protocol;
    }
}
