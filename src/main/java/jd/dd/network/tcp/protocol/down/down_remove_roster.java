/*
 * Gson mapping for a downstream roster removal whose body names the removed contact by pin and
 * app, with a roster version and a label id.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_remove_roster extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;

    public class Body implements Serializable{
        public Body() {

        }

        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("app")
        @Expose
        public String app;
        @SerializedName("ver")
        @Expose
        public Long ver;

        /**
         * labelId is a string here, while down_get_rosters reads it as Long.
         */
        @SerializedName("labelId")
        @Expose
        public String labelId;

    }
}
