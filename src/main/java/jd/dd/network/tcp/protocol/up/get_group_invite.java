/*
 * Builds a "group_invite" request that adds the given members to a group, copying the group id and
 * the sender's pin into the body.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.member;

public class get_group_invite extends BaseMessage implements Serializable {

    @SerializedName("body")
    @Expose
    public body body = new body();

    /**
     * from must be non-null, since from.pin fills nickName. gid goes both to super and into the
     * body. invitation is not set here and stays null unless assigned on the public body.
     */
    public get_group_invite(String msgId, Uid from, String token, String gid, List<member> invitees) {
        super(msgId, token, 0, gid, from, null, "group_invite", null);
        body.nickName = from.pin;
        body.gid = gid;
        body.invitees = invitees;
    }

    public static class body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String       gid;
        @Expose
        @SerializedName("nickName")
        public String       nickName;
        @Expose
        @SerializedName("invitees")
        public List<member> invitees;
        @Expose
        @SerializedName("invitation")
        public String       invitation;
    }
}
