package jd.dd.waiter.db;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.sqlite.DbManager;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * The single-chat messages of a waiter's database (table chat_message), one row per msgid.
 */
public class ChatDbHelper {
    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    /** Stores a sent or received chat packet; packets that are no chat message are skipped. */
    public static boolean saveChatMessage(String pin, BaseMessage message) {
        TbChatMessages msg = TbChatMessages.convertToTbChatMsg(pin, message);
        if (msg == null) {
            return false;
        }
        return saveOrUpdate(pin, msg);
    }

    public static void saveChatMessageList(String pin, List<? extends TbChatMessages> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        DbManager db = db(pin);
        db.getDatabase().beginTransaction();
        try {
            for (TbChatMessages msg : list) {
                saveOrUpdate(pin, msg);
            }
            db.getDatabase().setTransactionSuccessful();
        } finally {
            db.getDatabase().endTransaction();
        }
    }

    /** Inserts the row, or replaces the stored row of the same msgid. */
    static boolean saveOrUpdate(String pin, TbChatMessages msg) {
        DbManager db = db(pin);
        if (!TextUtils.isEmpty(msg.msgid)) {
            TbChatMessages old = db.findFirst(msg.getClass(), "msgid=?", new String[]{msg.msgid}, null);
            if (old != null) {
                msg.id = old.id;
            }
        }
        return db.saveOrUpdate(msg);
    }

    public static void deleteChatMessages(String pin, String msgid) {
        db(pin).delete(TbChatMessages.class, "msgid=?", new String[]{msgid});
    }

    /** Whether the conversation (appPin) holds the message, by msgid when given, else by mid. */
    public static boolean isChatMsgExist(String pin, String appPin, String msgid, long mid) {
        if (!TextUtils.isEmpty(msgid)) {
            return db(pin).count(TbChatMessages.class, "app_pin=? AND msgid=?", new String[]{appPin, msgid}) > 0;
        }
        return db(pin).count(TbChatMessages.class, "app_pin=? AND mid=?", new String[]{appPin, String.valueOf(mid)}) > 0;
    }

    /** Marks the message of the uuid revoked ("1") or not ("0"), at the given time. */
    public static int updateMsgRevokeStatus(String pin, String uuid, String revokeStatus, long revokeTime) {
        ContentValues values = new ContentValues();
        values.put("revokeStatus", revokeStatus);
        values.put("revokeTime", revokeTime);
        return db(pin).update(TbChatMessages.class, values, "uuid=?", new String[]{uuid});
    }

    /** Unread messages the waiter received, in all conversations. */
    public static long countAllUnreadMessages(String pin) {
        return db(pin).count(TbChatMessages.class, "state=? AND to2=?",
                new String[]{String.valueOf(TbChatMessages.MS_UNREAD), pin});
    }

    /** Unread messages the waiter received in the conversation with appPin. */
    public static long countForUnreadMsgsAllChatBypin(String pin, String appPin) {
        return db(pin).count(TbChatMessages.class, "state=? AND to2=? AND app_pin=?",
                new String[]{String.valueOf(TbChatMessages.MS_UNREAD), pin, appPin});
    }

    /** Messages whose text contains the keyword, newest first. */
    public static List<TbChatMessages> searchChat(String pin, String keyword) {
        return db(pin).findAll(TbChatMessages.class, "content LIKE ?", new String[]{"%" + keyword + "%"},
                "mid DESC", null);
    }

    /** The messages of the conversation with appPin, oldest first. */
    public static List<TbChatMessages> queryChatMessages(String pin, String appPin) {
        return db(pin).findAll(TbChatMessages.class, "app_pin=?", new String[]{appPin}, "mid ASC, _id ASC", null);
    }
}
