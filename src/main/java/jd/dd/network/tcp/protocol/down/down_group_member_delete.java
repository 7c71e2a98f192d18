/*
 * Group-member removal message built locally from a sender, uid, target, group id and member list.
 * The constructor hands the envelope fields to BaseMessage with the type "group_member_delete" and
 * copies the sender pin, group id and members into the body.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_group_member_delete extends BaseMessage {

    @SerializedName("body")
    @Expose
    public body body = new body();

    public down_group_member_delete(String from, Uid uid, String to, String gid, List<member> mebmers) {
        super(from, to, 0L, gid, uid, null, "group_member_delete", null);
        // Reads uid.pin, so a null uid throws NullPointerException before the body is filled.
        this.body.nickName = uid.pin;
        this.body.gid = gid;
        this.body.mebmers = mebmers;
    }

    public static class body {

        @SerializedName("nickName")
        @Expose
        public String nickName;
        @SerializedName("gid")
        @Expose
        public String gid;
        /**
         * The constructor never sets mVer, so it is sent as null unless set afterwards.
         */
        @SerializedName("mVer")
        @Expose
        public String mVer;
        @SerializedName("members")
        @Expose
        public List<member> mebmers;
    }
}
