/*
 * Gson mapping for a downstream waiter record whose body holds the waiter pin, vendor id, mall id
 * and name, level and mall type.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_waiter_info extends BaseMessage {
    @SerializedName(value = "body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        @SerializedName(value = "pin")
        @Expose
        public String pin;
        @SerializedName(value = "venderId")
        @Expose
        public String venderId;
        /**
         * mallId, level and mallType are primitives that read as 0 when missing, whereas venderId
         * and mallName stay null.
         */
        @SerializedName(value = "mallId")
        @Expose
        public long mallId;
        @SerializedName(value = "mallName")
        @Expose
        public String mallName;
        @SerializedName(value = "level")
        @Expose
        public int level;
        @SerializedName(value = "mallType")
        @Expose
        public int mallType;
    }
}
