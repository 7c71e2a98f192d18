package jd.dd.network.tcp.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.sqlite.DbManager;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.security.AESUtils;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.JDNDKToolUtil;
import jd.dd.waiter.util.LogUtils;

/**
 * Rules for messages shared by the protocol and the data layer: group or single chat, the read
 * state of a received message, the group member list the server sends encrypted, and turning the
 * group session log into stored group messages and chat list rows.
 */
public class MessageUtil {
    private static final String TAG = "MessageUtil";

    /** A message with a group id belongs to a group chat. */
    public static boolean isGroupMessage(BaseMessage message) {
        return message != null && !TextUtils.isEmpty(message.gid);
    }

    /** A stored message belongs to a group chat when it carries the group's id. */
    public static boolean isGroupMessage(TbChatMessages message) {
        return message != null && !TextUtils.isEmpty(message.gid);
    }

    /** Group chats are on for the waiter when the flavor supports them. */
    public static boolean isGroupSwitchOpen(String pin) {
        return !TextUtils.isEmpty(pin) && FlavorsManager.getInstance().supportGroupMessage();
    }

    /** The sender/addressee of a packet: pin and app. */
    public static BaseMessage.Uid fillFromBody(String pin, String app) {
        BaseMessage.Uid uid = new BaseMessage.Uid();
        uid.pin = pin;
        uid.app = app;
        return uid;
    }

    /** A received message starts unread unless the server marked it read. */
    public static void setMessageReadState(TbChatMessages msgInfo) {
        if (msgInfo == null) {
            return;
        }
        msgInfo.state = msgInfo.readFlag == 1 ? TbChatMessages.MS_READ : TbChatMessages.MS_UNREAD;
    }

    /** The group member list as JSON; the server sends it AES-encrypted under the IM key. */
    public static String decryptGroupUserInfo(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return "[]";
        }
        String json = AESUtils.decrypt(encrypted, JDNDKToolUtil.getKey());
        return json != null ? json : encrypted;
    }

    public static List<TbGroupUserInfo> transitToGroupUserInfo(String json) {
        try {
            List<TbGroupUserInfo> list = new Gson().fromJson(json, new TypeToken<List<TbGroupUserInfo>>() {
            }.getType());
            return list != null ? list : new ArrayList<TbGroupUserInfo>();
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "group members unreadable: " + e);
            return new ArrayList<>();
        }
    }

    /** Turns each session of the log that has a last message into a group conversation. */
    public static List<GroupChatListPojo> transitToGroupChatMessage(String pin, List<GroupSessionLogInfo> sessions) {
        List<GroupChatListPojo> result = new ArrayList<>();
        if (sessions == null) {
            return result;
        }
        Gson gson = new Gson();
        for (GroupSessionLogInfo session : sessions) {
            if (session == null || TextUtils.isEmpty(session.gid) || TextUtils.isEmpty(session.lastMsg)) {
                continue;
            }
            try {
                TbGroupChatMessage msg = gson.fromJson(session.lastMsg, TbGroupChatMessage.class);
                if (msg == null) {
                    continue;
                }
                msg.mypin = pin;
                msg.gid = session.gid;
                msg.app_pin = session.gid;
                result.add(new GroupChatListPojo(pin, session, msg));
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "group last message unreadable: " + e);
            }
        }
        return result;
    }

    /** Stores the last message of each group conversation in the waiter's message database. */
    public static void processGroupChatMessage(String pin, List<GroupChatListPojo> pojos) {
        DbManager db = DbManager.ofWaiter(DDApp.getApplication(), pin);
        for (GroupChatListPojo pojo : pojos) {
            db.saveOrUpdate(pojo.getLastMessage());
        }
    }

    /** Puts each group conversation into the chat list with its last message and unread count. */
    public static void processGroupChatList(String pin, List<GroupChatListPojo> pojos) {
        for (GroupChatListPojo pojo : pojos) {
            GroupSessionLogInfo session = pojo.getSession();
            TbGroupChatMessage msg = pojo.getLastMessage();
            ChatListEntity entity = new ChatListEntity(pin);
            entity.setTargetUserAppPin(session.gid);
            entity.setTargetConversationId(session.gid);
            entity.setTargetUserPin(session.gid);
            entity.setConversationType(1);
            entity.setGroupChatName(session.groupName != null ? session.groupName : session.name);
            entity.setMsgMid(msg.mid);
            entity.setMsgId(msg.msgid);
            entity.setMsgKind(msg.type);
            entity.setMsgContent(msg.content);
            entity.setMsgDatetime(msg.datetime);
            entity.setMsgTimestamp(session.timestamp);
            entity.setSortTimestamp(session.timestamp);
            entity.setMsgUnreadCount((int) session.unreadCount);
            entity.setVisible(session.del == 0 ? 1 : 0);
            ChatListDao.insertOrUpdate(DDApp.getApplication(), entity);
        }
    }
}
