/*
 * Gson mapping for a downstream notice that members joined a group, carrying the actor nickname,
 * group info, invitation text and the list of invitees.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_group_member_in extends BaseMessage {

    /**
     * Not initialized here, so it stays null until Gson fills it from the JSON key "body".
     */
    @SerializedName("body")
    @Expose
    public body body;


    public static class body {

        @SerializedName("nickName")
        @Expose
        public String nickName;
        @SerializedName("group")
        @Expose
        public group_info group;
        @SerializedName("invitation")
        @Expose
        public String invitation;
        @SerializedName("invitees")
        @Expose
        public List<member> invitees;
    }
}
