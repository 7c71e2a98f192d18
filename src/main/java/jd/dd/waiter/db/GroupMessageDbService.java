package jd.dd.waiter.db;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.sqlite.DbManager;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * The group-chat messages of a waiter's database (table group_chat_message), one row per msgid.
 */
public class GroupMessageDbService {
    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    /** Stores the packet's group message; returns the stored row, or null. */
    public static TbGroupChatMessage saveChatMessage(String pin, BaseMessage message) {
        TbGroupChatMessage msg = TbGroupChatMessage.fillData(pin, message);
        if (msg == null) {
            return null;
        }
        return ChatDbHelper.saveOrUpdate(pin, msg) ? msg : null;
    }

    /** Stores a page of the group's history. */
    public static void saveChatMessageList(String pin, String gid, List<TbGroupChatMessage> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (TbGroupChatMessage msg : list) {
            if (TextUtils.isEmpty(msg.gid)) {
                msg.gid = gid;
            }
        }
        ChatDbHelper.saveChatMessageList(pin, list);
    }

    public static boolean isChatMsgExist(String pin, String gid, String msgid, long mid) {
        if (!TextUtils.isEmpty(msgid)) {
            return db(pin).count(TbGroupChatMessage.class, "gid=? AND msgid=?", new String[]{gid, msgid}) > 0;
        }
        return db(pin).count(TbGroupChatMessage.class, "gid=? AND mid=?", new String[]{gid, String.valueOf(mid)}) > 0;
    }

    public static int updateMsgRevokeStatus(String pin, String uuid, String revokeStatus, long revokeTime) {
        ContentValues values = new ContentValues();
        values.put("revokeStatus", revokeStatus);
        values.put("revokeTime", revokeTime);
        return db(pin).update(TbGroupChatMessage.class, values, "uuid=?", new String[]{uuid});
    }

    /** Unread group messages in all groups. */
    public static long countAllUnreadMessages(String pin) {
        return db(pin).count(TbGroupChatMessage.class, "state=?",
                new String[]{String.valueOf(TbChatMessages.MS_UNREAD)});
    }

    /** Unread group messages in the given groups only. */
    public static long countAllUnreadMessagesByGids(String pin, List<String> gids) {
        if (gids == null || gids.isEmpty()) {
            return 0;
        }
        StringBuilder where = new StringBuilder("state=? AND gid IN (");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(TbChatMessages.MS_UNREAD));
        for (int i = 0; i < gids.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
            args.add(gids.get(i));
        }
        where.append(')');
        return db(pin).count(TbGroupChatMessage.class, where.toString(), args.toArray(new String[0]));
    }

    /** Marks the unread group messages read; true when some message changed. */
    public static boolean updateAllMsgReadOnlyForUnreadState(String pin) {
        ContentValues values = new ContentValues();
        values.put("state", TbChatMessages.MS_READ);
        return db(pin).update(TbGroupChatMessage.class, values, "state=?",
                new String[]{String.valueOf(TbChatMessages.MS_UNREAD)}) > 0;
    }

    /** The stored group message of the msgid, or null. */
    public static TbGroupChatMessage getChatMessageByMsgId(String pin, String msgid) {
        return db(pin).findFirst(TbGroupChatMessage.class, "msgid=?", new String[]{msgid}, null);
    }

    /** The stored group message of the server's message id (mid), or null. */
    public static TbGroupChatMessage getChatMessageByMId(String pin, String mid) {
        return db(pin).findFirst(TbGroupChatMessage.class, "mid=?", new String[]{mid}, null);
    }

    /** Deletes the stored group message of the msgid. */
    public static void deleteChatMessages(String pin, String msgid) {
        db(pin).delete(TbGroupChatMessage.class, "msgid=?", new String[]{msgid});
    }

    /** Stores the changed group message over its row. */
    public static boolean updateChatMessage(String pin, TbGroupChatMessage msg) {
        return msg != null && ChatDbHelper.saveOrUpdate(pin, msg);
    }

    /** Sets the file transfer status text of the group message of the msgid. */
    public static int updateChatMessageFileUploadStatus(String pin, String msgid, String status) {
        ContentValues values = new ContentValues();
        values.put("fileStatus", status);
        return db(pin).update(TbGroupChatMessage.class, values, "msgid=?", new String[]{msgid});
    }

    /**
     * A page of the group's messages, newest first: the newest when before is null, else those not
     * newer than before (the caller drops the ones it shows already).
     */
    public static List<TbGroupChatMessage> queryChatMessagesBefore(String pin, String gid, String before, int count) {
        if (TextUtils.isEmpty(before)) {
            return db(pin).findAll(TbGroupChatMessage.class, "gid=?", new String[]{gid}, "datetime DESC, _id DESC",
                    String.valueOf(count));
        }
        return db(pin).findAll(TbGroupChatMessage.class, "gid=? AND datetime<=?", new String[]{gid, before},
                "datetime DESC, _id DESC", String.valueOf(count));
    }

    /** A page of the group's messages not older than after, oldest first. */
    public static List<TbGroupChatMessage> queryChatMessagesAfter(String pin, String gid, String after, int count) {
        return db(pin).findAll(TbGroupChatMessage.class, "gid=? AND datetime>=?", new String[]{gid, after},
                "datetime ASC, _id ASC", String.valueOf(count));
    }

    /** Whether the group has stored messages older than the datetime. */
    public static boolean hasChatMessagesBefore(String pin, String gid, String before) {
        return db(pin).count(TbGroupChatMessage.class, "gid=? AND datetime<?", new String[]{gid, before}) > 0;
    }

    /** The stored group message whose file has the url, or null. */
    public static TbGroupChatMessage getChatMessageByUrl(String pin, String url) {
        return db(pin).findFirst(TbGroupChatMessage.class, "url=?", new String[]{url}, "_id DESC");
    }

    /** Marks the group's messages the waiter received read. */
    public static int updateGroupMsgsRead(String pin, String gid) {
        ContentValues values = new ContentValues();
        values.put("state", TbChatMessages.MS_READ);
        return db(pin).update(TbGroupChatMessage.class, values, "gid=? AND state=?",
                new String[]{gid, String.valueOf(TbChatMessages.MS_UNREAD)});
    }

    /** Marks the waiter's messages in the group up to the mid read (readStatus). */
    public static int updateReadStatusByMid(String pin, String gid, long mid) {
        ContentValues values = new ContentValues();
        values.put("readStatus", TbChatMessages.MSG_READED);
        return db(pin).update(TbGroupChatMessage.class, values, "gid=? AND from2=? AND mid>0 AND mid<=?",
                new String[]{gid, pin, String.valueOf(mid)});
    }
}
