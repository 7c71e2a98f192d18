package jd.dd.waiter.db;

import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * The system notices of a waiter's database (table notice). A notice is new (unread) while its
 * state is 0.
 */
public class NoticeDbHelper {
    private static final int STATE_UNREAD = 0;

    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    /** The stored notice with this sender, message id and receiver, or null. */
    public static TbNotice findNotice(String pin, String sender, long messageId, String receiver) {
        return db(pin).findFirst(TbNotice.class, "sender=? AND messageId=? AND receiver=?",
                new String[]{sender, String.valueOf(messageId), receiver}, null);
    }

    public static boolean saveNotice(String pin, TbNotice notice) {
        return notice != null && db(pin).saveOrUpdate(notice);
    }

    public static long countUnreadNotice(String pin) {
        return db(pin).count(TbNotice.class, "state=?", new String[]{String.valueOf(STATE_UNREAD)});
    }

    /** The newest stored notice of any type, or null. */
    public static TbNotice findNewestNotice(String pin) {
        return db(pin).findFirst(TbNotice.class, null, null, "createTime DESC, messageId DESC");
    }

    /** The notices of the type sent to receiver, newest first. */
    public static List<TbNotice> queryAllNoticeByType(String pin, String receiver, int type) {
        return db(pin).findAll(TbNotice.class, "receiver=? AND type=?",
                new String[]{receiver, String.valueOf(type)}, "createTime DESC, messageId DESC", null);
    }

    public static int deleteAllNoticeByType(String pin, String receiver, int type) {
        return db(pin).delete(TbNotice.class, "receiver=? AND type=?", new String[]{receiver, String.valueOf(type)});
    }

    /** The stored notice types with their reminder switches. */
    public static List<TbNoticeType> queryNoticeTypes(String pin) {
        return db(pin).findAll(TbNoticeType.class);
    }

    /** Stores the notice types (one row per type code) with their reminder switches. */
    public static void saveNoticeType(String pin, Map<Integer, TbNoticeType> types) {
        DbManager db = db(pin);
        for (TbNoticeType type : types.values()) {
            TbNoticeType old = db.findFirst(TbNoticeType.class, "type=?", new String[]{String.valueOf(type.type)}, null);
            if (old != null) {
                type.id = old.id;
            }
            db.saveOrUpdate(type);
        }
    }

    /** Marks every notice read. */
    public static int readAllNotice(String pin) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("state", 1);
        return db(pin).update(TbNotice.class, values, "state=?", new String[]{String.valueOf(STATE_UNREAD)});
    }
}
