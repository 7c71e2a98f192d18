/*
 * Gson mapping for a downstream system setting whose body carries one name and value pair, both
 * kept as raw strings on top of the BaseMessage envelope.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_sys_setting extends BaseMessage {

    @SerializedName(value = "body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        @SerializedName(value = "name")
        @Expose
        public String name;
        @SerializedName(value = "val")
        @Expose
        public String val;
    }
}
