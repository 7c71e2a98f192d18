/*
 * Gson mapping for a downstream roster listing, with the envelope inherited from BaseMessage and
 * the payload read from the JSON key "body". The body holds a label id, a version and a list of
 * roster entries, and each entry repeats its own pin, note, label id, version, flag and app.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_rosters extends BaseMessage {
    @SerializedName(value = "body")
    @Expose
    public Body body;

    public down_get_rosters() {

    }

    public class Body implements Serializable {
        @SerializedName(value = "labelId")
        @Expose
        public Long labelId;
        @SerializedName(value = "ver")
        @Expose
        public Long ver;
        /**
         * Gson leaves this null when the key is absent, so callers must null-check before
         * iterating.
         */
        @SerializedName(value = "rosters")
        @Expose
        public List<Roster> rosters;

        public class Roster implements Serializable {
            @SerializedName(value = "pin")
            @Expose
            public String pin;
            @SerializedName(value = "note")
            @Expose
            public String note;
            @SerializedName(value = "labelId")
            @Expose
            public Long labelId;
            @SerializedName(value = "ver")
            @Expose
            public Long ver;
            /**
             * flag is a primitive int, so a missing key reads as 0 and cannot be told apart from
             * an explicit 0.
             */
            @SerializedName(value = "flag")
            @Expose
            public int flag;
            @SerializedName(value = "app")
            @Expose
            public String app;

        }
    }

}
