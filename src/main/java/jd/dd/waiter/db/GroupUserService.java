package jd.dd.waiter.db;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * The members of the groups in a waiter's database (table group_user), one row per gid and appPin.
 */
public class GroupUserService {
    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    public static TbGroupUserInfo queryGroupUser(String pin, String gid, String appPin) {
        return db(pin).findFirst(TbGroupUserInfo.class, "gid=? AND appPin=?", new String[]{gid, appPin}, null);
    }

    /** Replaces every stored member of the group with the list. */
    public static void clearAndSaveGroupUsers(String pin, String gid, List<TbGroupUserInfo> list) {
        DbManager db = db(pin);
        // Under the manager's lock, so no other thread waits in it for this transaction's connection.
        synchronized (db) {
            db.getDatabase().beginTransaction();
            try {
                db.delete(TbGroupUserInfo.class, "gid=?", new String[]{gid});
                for (TbGroupUserInfo info : list) {
                    info.gid = gid;
                    info.id = 0;
                    db.save(info);
                }
                db.getDatabase().setTransactionSuccessful();
            } finally {
                db.getDatabase().endTransaction();
            }
        }
    }

    /** Removes the members with the given pins (any app) from the group. */
    public static void deleteGroupUsers(String pin, String gid, List<String> pins) {
        if (pins == null) {
            return;
        }
        DbManager db = db(pin);
        for (String userPin : pins) {
            if (userPin == null) {
                continue;
            }
            String lower = userPin.toLowerCase();
            db.delete(TbGroupUserInfo.class, "gid=? AND (appPin=? OR substr(appPin, 1, ?)=?)",
                    new String[]{gid, lower, String.valueOf(lower.length() + 1), lower + "_"});
        }
    }

    /** Stores the member: new ones whole, stored ones only in the named columns (all if none). */
    public static void saveOrUpdateGroupUserByColumn(String pin, TbGroupUserInfo info, String... columns) {
        if (info == null) {
            return;
        }
        DbManager db = db(pin);
        TbGroupUserInfo old = queryGroupUser(pin, info.gid, info.appPin);
        if (old == null) {
            db.save(info);
        } else {
            info.id = old.id;
            db.update(info, columns);
        }
    }

    public static void saveOrUpdateGroupUsersByColumn(String pin, List<TbGroupUserInfo> list, String... columns) {
        if (list == null) {
            return;
        }
        for (TbGroupUserInfo info : list) {
            saveOrUpdateGroupUserByColumn(pin, info, columns);
        }
    }

    /** Stores the members' contact rows. */
    public static void saveUsers(String pin, List<UserEntity> users) {
        UserService.safeUpdateBatch(DDApp.getApplication(), pin, users);
    }

    /** The stored members of the group. */
    public static List<TbGroupUserInfo> queryGroupUsers(String pin, String gid) {
        return db(pin).findAll(TbGroupUserInfo.class, "gid=?", new String[]{gid}, null, null);
    }
}
