/*
 * Gson model for a group info reply: a numeric type plus a list of group_info records.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_group_info extends BaseMessage implements Serializable {

    @SerializedName(value = "body")
    @Expose
    public Body body;

    /**
     * Type is a primitive long and reads as 0 if missing; groups is null when absent.
     */
    public class Body implements Serializable {
        @SerializedName(value = "type")
        @Expose
        public long type;
        @SerializedName(value = "groups")
        @Expose
        public List<group_info> groups;
    }
}
