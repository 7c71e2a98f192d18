/*
 * Builds a "get_rosters" request whose caller-built body lists labels, each pairing a labelId with
 * a version.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 获取好友列表消息.
 */

public class get_rosters extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    public get_rosters(String messageId, String token, String socket_id, Body body) {
        super(messageId, token, 0, null, socket_id, null, null, "get_rosters", null);
        // body is stored by reference, so its label list is read only when the message is
        // serialized.
        this.body=body;
    }

    public static class Body implements Serializable{

        @Expose
        @SerializedName("labels")
        public List<Label> labels;

        /**
         * Both values are boxed Longs, so either can be left null for a given label.
         */
        public static class Label implements Serializable{
            @Expose
            @SerializedName("labelId")
            public Long labelId;
            @Expose
            @SerializedName("ver")
            public Long ver;
        }


    }
}
