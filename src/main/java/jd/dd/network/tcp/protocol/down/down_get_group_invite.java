package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * group_invite(邀请入群)
 *
 * @Description:邀请加入群聊的推送通知
 */

public class down_get_group_invite extends BaseMessage implements Serializable {

    @c(a = "body")
    @a
    public Body body;

    /**
     * invitees is a list of member entries and is null when unset. gid is a String sent alongside
     * the full group.
     */
    public class Body implements Serializable {
        @c(a = "gid")
        @a
        public String gid;
        @c(a = "group")
        @a
        public group_info group;
        @c(a = "invitees")
        @a
        public List<member> invitees;
        @c(a = "nickName")
        @a
        public String nickName;
    }
}
