/*
 * Gson-mapped downstream message whose body holds an integer code and a text read from the JSON
 * key "msgtext" into the field msg.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_server_msg extends BaseMessage{
    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        @SerializedName("msgtext")
        @Expose
        public String msg;
        @SerializedName("code")
        @Expose
        public int code;
    }
}
