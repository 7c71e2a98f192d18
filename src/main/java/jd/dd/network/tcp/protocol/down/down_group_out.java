/*
 * Group-leave message built locally: the constructor passes the envelope fields to BaseMessage
 * with the type "group_out" and fills the body with the sender pin and group id.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_group_out extends BaseMessage {

    @SerializedName("body")
    @Expose
    public body body = new body();

    public down_group_out(String from, Uid uid, String to, String gid) {
        super(from, to, 0L, gid, uid, null, "group_out", null);
        // uid must not be null because its pin becomes the body nickname.
        this.body.nickName = uid.pin;
        this.body.gid = gid;
    }

    public static class body {

        @SerializedName("nickName")
        @Expose
        public String nickName;
        @SerializedName("gid")
        @Expose
        public String gid;
        /**
         * Left null by the constructor.
         */
        @SerializedName("mVer")
        @Expose
        public String mVer;
    }
}
