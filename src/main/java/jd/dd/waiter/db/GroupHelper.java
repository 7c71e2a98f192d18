package jd.dd.waiter.db;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbGroup;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * The waiter's group list (table group_table) as the server last sent it.
 */
public class GroupHelper {

    /** Replaces the stored groups with the list: groups no longer listed are dropped. */
    public static void saveOrUpdateAndDeleteGroupList(String pin, List<TbGroup> groups) {
        DbManager db = DbManager.ofWaiter(DDApp.getApplication(), pin);
        // Under the manager's lock, so no other thread waits in it for this transaction's connection.
        synchronized (db) {
            db.getDatabase().beginTransaction();
            try {
                db.delete(TbGroup.class, null, null);
                for (TbGroup group : groups) {
                    group.id = 0;
                    db.save(group);
                }
                db.getDatabase().setTransactionSuccessful();
            } finally {
                db.getDatabase().endTransaction();
            }
        }
    }
}
