/*
 * Builds a "remove_roster_label" request whose body carries only the id of the label to delete.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 上行删除标签消息.
 */

public class remove_roster_label extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * body is kept as passed. labelId is a String here, while get_rosters sends label ids as Long.
     */
    public remove_roster_label(String msgId, String token, String from, Body body) {
        super(msgId, token, 0, null, from, null, null, "remove_roster_label", null);
        this.body = body;
    }

    public static class Body implements Serializable {

        @Expose
        @SerializedName("labelId")
        public String labelId;

    }
}
