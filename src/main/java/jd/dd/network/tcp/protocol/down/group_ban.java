/*
 * Builds a group ban message: the constructor hands pin, app, to and the literal
 * "group_banned_post" to BaseMessage, then fills the body with gid, the member list and an
 * operation code from the four constants.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class group_ban extends BaseMessage {


    public group_ban(String pin, Uid to, String app, String gid, int operation, List<member> memberList) {
        super(pin, app, 0, null, to, null, "group_banned_post", null);
        // body is non-null here because its field initializer runs after super returns and before
        // these assignments.
        this.body.gid= gid;
        this.body.mebmers = memberList;
        this.body.operation = operation;
    }


    public static class body{
        @SerializedName("gid")
        @Expose
        public String gid;

        @SerializedName("members")
        @Expose
        public List<member> mebmers;

        @SerializedName("operation")
        @Expose
        public int operation;

        @SerializedName("code")
        @Expose
        public int code; // 状态码

        @SerializedName("msg")
        @Expose
        public String msg;

    }


    /**
     * Values for the operation argument; the constructor leaves code and msg in the body unset.
     */
    public final static int BAN_ALL = 1;
    public final static int BAN_PART = 2;
    public final static int REMOVE_BAN_ALL = 3;
    public final static int REMOVE_BAN_PART = 4;


    @SerializedName("body")
    @Expose
    public body body = new body();

}
