/*
 * Gson-mapped downstream message whose body ties a user, given by app and pin, to a labelId with a
 * ver.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_set_roster extends BaseMessage{
    @SerializedName("body")
    @Expose
    public Body body;

    public class Body{
        @SerializedName("app")
        @Expose
        public String app;
        /**
         * labelId and ver are Strings here, while down_set_label reads them as Long.
         */
        @SerializedName("labelId")
        @Expose
        public String labelId;
        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("ver")
        @Expose
        public String ver;
    }
}
