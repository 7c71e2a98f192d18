package jd.dd.waiter.db;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * The account rows of a waiter's database, one per login account (userId).
 */
public class AccountDbHelper {
    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    public static TbAccountInfo queryAccountInfo(String pin, String userId) {
        return db(pin).findFirst(TbAccountInfo.class, TbAccountInfo.COLUMNS.USER_ID + "=?", new String[]{userId}, null);
    }

    /** Stores the account, replacing the row of the same userId. */
    public static void saveAccountInfo(String pin, TbAccountInfo info) {
        if (info == null) {
            return;
        }
        TbAccountInfo old = queryAccountInfo(pin, info.userId);
        if (old != null) {
            info.id = old.id;
        }
        db(pin).saveOrUpdate(info);
    }

    /** Records the login state of the account, creating its row on first login. */
    public static void saveAccountInfo(String pin, String userId, int status) {
        TbAccountInfo info = queryAccountInfo(pin, userId);
        if (info == null) {
            info = new TbAccountInfo();
            info.userId = userId;
        }
        info.status = status;
        db(pin).saveOrUpdate(info);
    }
}
