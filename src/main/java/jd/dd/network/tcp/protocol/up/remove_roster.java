/*
 * Builds a "remove_roster" request whose caller-built body names the contact by pin and app, plus
 * a label id, all as strings.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 上行删除好友消息.
 */

public class remove_roster extends BaseMessage{

    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * No server, app or timestamp is passed, unlike modify_roster, which stamps the synced date.
     */
    public remove_roster(String msgId, String token, String from, Body body) {
        super(msgId, token, 0, null, from, null, null, "remove_roster", null);
        this.body = body;
    }

    public static class Body implements Serializable {

        @Expose
        @SerializedName("labelId")
        public String labelId;
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;


    }

}
