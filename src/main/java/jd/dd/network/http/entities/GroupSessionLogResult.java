/*
 * Holds what one group session log request produces: the session records, the group records and
 * the group conversations, as three separate lists. Nothing here links an entry in one list to an
 * entry in another, and nothing checks them.
 */
package jd.dd.network.http.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.framework.dbtable.TbGroupInfo;

/**
 * What the group session log request found: the sessions, their groups and their group
 * conversations.
 */
public class GroupSessionLogResult implements Serializable {
    /**
     * Each list starts empty, so a getter returns an empty list, not null, until a setter runs. A
     * setter stores the caller's list itself, null included.
     */
    private List<GroupChatListPojo> mGroupChatMessages = new ArrayList<>();
    private List<GroupSessionLogInfo> mGroupSessionLogInfos = new ArrayList<>();
    private List<TbGroupInfo> mGroupInfos = new ArrayList<>();

    public List<GroupChatListPojo> getGroupChatMessages() {
        return mGroupChatMessages;
    }

    public void setGroupChatMessages(List<GroupChatListPojo> groupChatMessages) {
        mGroupChatMessages = groupChatMessages;
    }

    public List<GroupSessionLogInfo> getGroupSessionLogInfos() {
        return mGroupSessionLogInfos;
    }

    public void setGroupSessionLogInfos(List<GroupSessionLogInfo> groupSessionLogInfos) {
        mGroupSessionLogInfos = groupSessionLogInfos;
    }

    public List<TbGroupInfo> getGroupInfos() {
        return mGroupInfos;
    }

    public void setGroupInfos(List<TbGroupInfo> groupInfos) {
        mGroupInfos = groupInfos;
    }
}
