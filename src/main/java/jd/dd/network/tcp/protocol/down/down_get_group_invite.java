/*
 * Gson model for a group invite push. Its body names the group id, the group's info, the invited
 * members and a nickname.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * group_invite(邀请入群)
 *
 * @Description:邀请加入群聊的推送通知
 */

public class down_get_group_invite extends BaseMessage implements Serializable {

    @SerializedName(value = "body")
    @Expose
    public Body body;

    public class Body implements Serializable {
        @SerializedName(value = "gid")
        @Expose
        public String gid;
        /**
         * Full group_info record, in addition to the bare gid above.
         */
        @SerializedName(value = "group")
        @Expose
        public group_info group;
        /**
         * Members invited in this push; null if the key is absent.
         */
        @SerializedName(value = "invitees")
        @Expose
        public List<member> invitees;
        @SerializedName(value = "nickName")
        @Expose
        public String nickName;
    }
}
