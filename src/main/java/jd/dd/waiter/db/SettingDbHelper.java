/*
 * Reads and writes a waiter's single settings row, keyed by pin. getMySetting returns an unsaved
 * object with only the pin set when no row exists; saveMySetting copies the stored row's id onto
 * the given object so saveOrUpdate overwrites that row rather than adding a second one.
 */
package jd.dd.waiter.db;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * The waiter's message settings, one row per waiter.
 */
public class SettingDbHelper {
    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    /** The waiter's settings, or the defaults when none are stored. */
    public static TbMySetting getMySetting(String pin) {
        TbMySetting setting = db(pin).findFirst(TbMySetting.class, "pin=?", new String[]{pin}, null);
        if (setting == null) {
            setting = new TbMySetting();
            setting.pin = pin;
        }
        return setting;
    }

    public static void saveMySetting(String pin, TbMySetting setting) {
        if (setting == null) {
            return;
        }
        // The pin argument wins over whatever the object carried, so the saved row is the one the
        // pin lookups find.
        setting.pin = pin;
        TbMySetting old = db(pin).findFirst(TbMySetting.class, "pin=?", new String[]{pin}, null);
        if (old != null) {
            setting.id = old.id;
        }
        db(pin).saveOrUpdate(setting);
    }
}
