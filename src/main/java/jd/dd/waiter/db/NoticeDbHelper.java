package jd.dd.waiter.db;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbNotice;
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
}
