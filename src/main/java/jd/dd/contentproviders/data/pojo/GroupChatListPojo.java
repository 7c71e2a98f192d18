package jd.dd.contentproviders.data.pojo;

import java.io.Serializable;

import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;

/**
 * A group conversation from the server's session log: the session and its last message as a
 * stored group message row.
 */
public class GroupChatListPojo implements Serializable {
    private final String mMyPin;
    private final GroupSessionLogInfo mSession;
    private final TbGroupChatMessage mLastMessage;

    public GroupChatListPojo(String myPin, GroupSessionLogInfo session, TbGroupChatMessage lastMessage) {
        mMyPin = myPin;
        mSession = session;
        mLastMessage = lastMessage;
    }

    public String getMyPin() {
        return mMyPin;
    }

    public GroupSessionLogInfo getSession() {
        return mSession;
    }

    public TbGroupChatMessage getLastMessage() {
        return mLastMessage;
    }

    public String getGid() {
        return mSession.gid;
    }
}
