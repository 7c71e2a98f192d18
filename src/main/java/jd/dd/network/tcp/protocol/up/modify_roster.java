/*
 * Builds a "modify_roster" request that changes a contact's note, with the contact identified by
 * pin and app.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 上行修改好友备注消息.
 */

public class modify_roster extends BaseMessage{


    @Expose
    @SerializedName("body")
    public Body body;


    /**
     * Passes a fixed literal where get_sys_setting passes ConfigCenter.getServer(). The message is
     * stamped with SyncTimeHelper's current synced date when it is built, not when it is sent.
     */
    public modify_roster(String msgId, String token, String from, modify_roster.Body body) {
        super(msgId, token, 0, null, from, "im.example", null, "modify_roster", SyncTimeHelper.getInstance().currentDateSync());
        this.body = body;
    }

    public modify_roster() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("note")
        public String note;
        @Expose
        @SerializedName("app")
        public String app;

    }

}
