/*
 * Gson model for a group roster reply: a group id, a roster version and its group_member list.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_group_rosters extends BaseMessage implements Serializable {

    @SerializedName(value = "body")
    @Expose
    public Body body;

    public class Body implements Serializable {
        @SerializedName(value = "gid")
        @Expose
        public String gid;
        /**
         * A boxed Long, so a missing version is null and must be checked before unboxing.
         */
        @SerializedName(value = "ver")
        @Expose
        public Long ver;
        @SerializedName(value = "items")
        @Expose
        public List<group_member> items;
    }
}
