/*
 * Roster-note update message that Gson can parse and that can also be built locally. The
 * four-argument constructor stamps the envelope with the "modify_roster" type and the synchronized
 * current time, then attaches a body naming the contact pin, app and new note.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

public class down_modify_roster extends BaseMessage {

    @SerializedName(value = "body")
    @Expose
    public Body body;

    /**
     * Needed by Gson, which creates the object empty and fills fields afterwards.
     */
    public down_modify_roster() {

    }

    public down_modify_roster(String from, String to, String id, Body body) {
        // The datetime is taken from SyncTimeHelper when the object is built, not when it is sent.
        super(from, to, 0L, null, id, "im.example", null, "modify_roster", SyncTimeHelper
                .getInstance().currentDateSync());
        this.body = body;
    }

    public static class Body implements Serializable {
        @SerializedName(value = "pin")
        @Expose
        public String pin;
        @SerializedName(value = "app")
        @Expose
        public String app;
        @SerializedName(value = "note")
        @Expose
        public String note;

    }

}
