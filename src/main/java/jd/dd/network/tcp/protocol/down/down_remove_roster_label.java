/*
 * Gson mapping for a downstream label removal whose body gives the label id as a string and the
 * new roster version.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_remove_roster_label extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;

    public class Body implements Serializable{

        @SerializedName("labelId")
        @Expose
        public String labelId;
        @SerializedName("ver")
        @Expose
        public Long ver;
    }
}
