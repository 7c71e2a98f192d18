/*
 * Gson mapping for a downstream system-time reply whose body carries the server datetime as an
 * unparsed string.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_iq_system_time_get extends BaseMessage {
    @SerializedName(value = "body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        @SerializedName(value = "datetime")
        @Expose
        public String datetime;
    }

}
