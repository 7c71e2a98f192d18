package jd.dd.waiter.db;

import jd.dd.database.framework.table.DbModel;
import java.util.ArrayList;
import android.content.ContentValues;
import android.text.TextUtils;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbUrlInfo;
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
        // Under the manager's lock, so no other thread waits in it for this transaction's connection.
        synchronized (db) {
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
    }

    /** Inserts the row, or replaces the stored row of the same msgid. */
    static boolean saveOrUpdate(String pin, TbChatMessages msg) {
        DbManager db = db(pin);
        if (!TextUtils.isEmpty(msg.msgid)) {
            TbChatMessages old = db.findFirst(msg.getClass(), "msgid=?", new String[]{msg.msgid}, null);
            if (old != null) {
                msg.id = old.id;
                // A history row carries no chat info: the product or order asked about stays.
                if (msg.pid == 0 && msg.orderId == 0) {
                    msg.pid = old.pid;
                    msg.orderId = old.orderId;
                }
            }
        }
        return db.saveOrUpdate(msg);
    }

    public static void deleteChatMessages(String pin, String msgid) {
        db(pin).delete(TbChatMessages.class, "msgid=?", new String[]{msgid});
    }

    /** Deletes every chat message of the waiter's database; false when the delete failed. */
    public static boolean deleteChatMessages(String pin) {
        try {
            db(pin).delete(TbChatMessages.class, null, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the conversation (appPin) holds the message, by msgid when given, else by mid. */
    public static boolean isChatMsgExist(String pin, String appPin, String msgid, long mid) {
        if (!TextUtils.isEmpty(msgid)) {
            return db(pin).count(TbChatMessages.class, "app_pin=? AND msgid=?", new String[]{appPin, msgid}) > 0;
        }
        return db(pin).count(TbChatMessages.class, "app_pin=? AND mid=?", new String[]{appPin, String.valueOf(mid)}) > 0;
    }

    /**
     * Marks the message of the uuid (the sender's message id, which a received message keeps as
     * its msgid) revoked ("1") or not ("0"), at the given time.
     */
    public static int updateMsgRevokeStatus(String pin, String uuid, String revokeStatus, long revokeTime) {
        ContentValues values = new ContentValues();
        values.put("revokeStatus", revokeStatus);
        values.put("revokeTime", revokeTime);
        return db(pin).update(TbChatMessages.class, values, "msgid=?", new String[]{uuid});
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

    /** Marks every message of the waiter's database read. */
    public static int updateAllMsgRead(String pin) {
        ContentValues values = new ContentValues();
        values.put("state", TbChatMessages.MS_READ);
        return db(pin).update(TbChatMessages.class, values, null, null);
    }

    /** Marks the unread messages read; true when some message changed. */
    public static boolean updateAllMsgReadOnlyForUnreadState(String pin) {
        ContentValues values = new ContentValues();
        values.put("state", TbChatMessages.MS_READ);
        return db(pin).update(TbChatMessages.class, values, "state=?",
                new String[]{String.valueOf(TbChatMessages.MS_UNREAD)}) > 0;
    }

    /** For each conversation with unread received messages: its sender and the largest unread mid. */
    public static ArrayList<MaxMidItem> getUnReadMsgByMaxMid(String pin) {
        ArrayList<MaxMidItem> items = new ArrayList<>();
        List<DbModel> rows = db(pin).findDbModelAll("SELECT from2, MAX(mid) AS max_mid FROM chat_message"
                + " WHERE state=? AND to2=? GROUP BY app_pin", new String[]{String.valueOf(TbChatMessages.MS_UNREAD), pin});
        for (DbModel row : rows) {
            MaxMidItem item = new MaxMidItem();
            item.sender = row.getString("from2");
            item.mid = row.getLong("max_mid");
            items.add(item);
        }
        return items;
    }

    /** The stored message of the msgid, or null. */
    public static TbChatMessages getChatMessageByMsgId(String pin, String msgid) {
        return db(pin).findFirst(TbChatMessages.class, "msgid=?", new String[]{msgid}, null);
    }

    /** Stores the changed message over its row. */
    public static boolean updateChatMessage(String pin, TbChatMessages msg) {
        return msg != null && saveOrUpdate(pin, msg);
    }

    /** Sets the file transfer status text of the message of the msgid. */
    public static int updateChatMessageFileUploadStatus(String pin, String msgid, String status) {
        ContentValues values = new ContentValues();
        values.put("fileStatus", status);
        return db(pin).update(TbChatMessages.class, values, "msgid=?", new String[]{msgid});
    }

    /** Deletes the messages of the msgids; false when the delete failed. */
    public static boolean deleteChatMessages(String pin, List<String> msgids) {
        try {
            for (String msgid : msgids) {
                deleteChatMessages(pin, msgid);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A page of the conversation with appPin, newest first: the newest messages when before is
     * null, else those not newer than before (the list's top message; the caller drops the ones it
     * shows already).
     */
    public static List<TbChatMessages> queryChatMessagesBefore(String pin, String appPin, String before, int count) {
        if (TextUtils.isEmpty(before)) {
            return db(pin).findAll(TbChatMessages.class, "app_pin=?", new String[]{appPin},
                    "datetime DESC, _id DESC", String.valueOf(count));
        }
        return db(pin).findAll(TbChatMessages.class, "app_pin=? AND datetime<=?", new String[]{appPin, before},
                "datetime DESC, _id DESC", String.valueOf(count));
    }

    /** A page of the conversation with appPin not older than after, oldest first. */
    public static List<TbChatMessages> queryChatMessagesAfter(String pin, String appPin, String after, int count) {
        return db(pin).findAll(TbChatMessages.class, "app_pin=? AND datetime>=?", new String[]{appPin, after},
                "datetime ASC, _id ASC", String.valueOf(count));
    }

    /** The stored message whose file has the url, or null. */
    public static TbChatMessages getChatMessageByUrl(String pin, String url) {
        return db(pin).findFirst(TbChatMessages.class, "url=?", new String[]{url}, "_id DESC");
    }

    /** Marks the messages the waiter received from the contact read (state). */
    public static int updateMsgsRead(String pin, List<String> msgids) {
        int count = 0;
        ContentValues values = new ContentValues();
        values.put("state", TbChatMessages.MS_READ);
        for (String msgid : msgids) {
            count += db(pin).update(TbChatMessages.class, values, "msgid=? AND state=?",
                    new String[]{msgid, String.valueOf(TbChatMessages.MS_UNREAD)});
        }
        return count;
    }

    /** Marks the waiter's messages to the contact up to the mid read by the contact (readStatus). */
    public static int updateReadStatusByMid(String pin, String appPin, long mid) {
        ContentValues values = new ContentValues();
        values.put("readStatus", TbChatMessages.MSG_READED);
        return db(pin).update(TbChatMessages.class, values, "app_pin=? AND from2=? AND mid>0 AND mid<=?",
                new String[]{appPin, pin, String.valueOf(mid)});
    }

    /** The stored preview of the link, or null. */
    public static TbUrlInfo getUrlInfo(String pin, String url) {
        return db(pin).findFirst(TbUrlInfo.class, "url=?", new String[]{url}, null);
    }

    /** Stores the preview of a link, over the row of the same url. */
    public static boolean saveUrlInfo(String pin, TbUrlInfo info) {
        if (info == null || TextUtils.isEmpty(info.url)) {
            return false;
        }
        TbUrlInfo old = getUrlInfo(pin, info.url);
        if (old != null) {
            info.id = old.id;
        }
        return db(pin).saveOrUpdate(info);
    }

    /** Sets the state (code) of the red packet of the envelope on the conversation's messages. */
    public static int updateRedPacketState(String pin, String appPin, String envelope, int state) {
        ContentValues values = new ContentValues();
        values.put("code", String.valueOf(state));
        return db(pin).update(TbChatMessages.class, values, "app_pin=? AND data LIKE ?",
                new String[]{appPin, "%" + envelope + "%"});
    }

    /** The server took the waiter's message: its mid and the new send state. */
    public static int updateMsgSent(String pin, String msgid, long mid, int state) {
        ContentValues values = new ContentValues();
        values.put("mid", mid);
        values.put("state", state);
        return db(pin).update(TbChatMessages.class, values, "msgid=?", new String[]{msgid});
    }
}
