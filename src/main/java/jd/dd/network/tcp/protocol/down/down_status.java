/*
 * Gson-mapped downstream message whose body is a JSON array, read into an ArrayList of items that
 * each give app, pin, status and ct as strings.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_status extends BaseMessage {
    @SerializedName("body")
    @Expose
    public ArrayList<down_status_item> body;
    
    public static class down_status_item {
        @SerializedName("app")
        @Expose
        public String app;
        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("status")
        @Expose
        public String status;
        /**
         * ct is a String here, but an int in down_status_sub.
         */
        @SerializedName("ct")
        @Expose
        public String ct;
    }
}
