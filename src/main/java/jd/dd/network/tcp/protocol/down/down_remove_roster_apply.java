/*
 * Gson mapping for a downstream roster-removal request whose body identifies the contact only by
 * app and pin.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_remove_roster_apply extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;

    public class Body implements Serializable{

        @SerializedName("app")
        @Expose
        public String app;
        @SerializedName("pin")
        @Expose
        public String pin;


    }
}
