package jd.dd.waiter.db;

import android.content.ContentValues;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * The group rows of a waiter's database (table group_info), one per gid.
 */
public class GroupInfoService {
    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    public static List<TbGroupInfo> queryAllGroupInfo(String pin) {
        return db(pin).findAll(TbGroupInfo.class);
    }

    /**
     * Stores the group: a new gid is inserted whole, a stored one gets only the named columns
     * (all columns when none are named).
     */
    public static void saveOrUpdateGroupInfoByColumn(String pin, TbGroupInfo info, String... columns) {
        if (info == null) {
            return;
        }
        DbManager db = db(pin);
        TbGroupInfo old = db.findFirst(TbGroupInfo.class, "gid=?", new String[]{info.gid}, null);
        if (old == null) {
            db.save(info);
        } else {
            info.id = old.id;
            db.update(info, columns);
        }
    }

    public static void saveOrUpdateAllGroupInfoByColumn(String pin, List<TbGroupInfo> list, String... columns) {
        if (list == null) {
            return;
        }
        DbManager db = db(pin);
        // Under the manager's lock, so no other thread waits in it for this transaction's connection.
        synchronized (db) {
            db.getDatabase().beginTransaction();
            try {
                for (TbGroupInfo info : list) {
                    saveOrUpdateGroupInfoByColumn(pin, info, columns);
                }
                db.getDatabase().setTransactionSuccessful();
            } finally {
                db.getDatabase().endTransaction();
            }
        }
    }

    /** The stored group with this gid, or null. */
    public static TbGroupInfo queryGroupInfo(String pin, String gid) {
        return db(pin).findFirst(TbGroupInfo.class, "gid=?", new String[]{gid}, null);
    }

    /** Sets the group's flag (do-not-disturb and the like). */
    public static int updateGroupInfoByFlag(String pin, String gid, String flag) {
        ContentValues values = new ContentValues();
        values.put("flag", flag);
        return db(pin).update(TbGroupInfo.class, values, "gid=?", new String[]{gid});
    }
}
