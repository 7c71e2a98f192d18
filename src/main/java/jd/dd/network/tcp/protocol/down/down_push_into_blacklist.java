/*
 * Gson mapping for a downstream notice that a contact was put on the blacklist, carrying that
 * contact's pin, nickname and app plus a message text.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_push_into_blacklist extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;


    public class Body {
        public Body() {

        }

        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("nickname")
        @Expose
        public String nickname;
        @SerializedName("app")
        @Expose
        public String app;
        @SerializedName("msg")
        @Expose
        public String msg;

    }
}
