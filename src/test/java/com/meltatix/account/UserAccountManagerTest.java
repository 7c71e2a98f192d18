/*
 * Seeds the older on-disk layout by hand and checks that UserAccountManager reads it back.
 * storeUser writes the encrypted name into jm_user.db's users table, plus a per-user row in a
 * table named by the name's MD5. The first test reads, decrypts and deletes that account. The
 * second checks that ConfigStore keys each setting by user pin and falls back to the given
 * default. The App subclass empties onCreate and initRouter, so no module or router starts.
 */
package com.meltatix.account;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.jd.jm.util.AesUtil;
import com.jd.jm.util.Md5Util;
import com.meltatix.application.JmApp;
import com.meltatix.config.ConfigStore;
import com.meltatix.db.UserInfoDbHelper;
import com.meltatix.db.entity.UserInfo;
import com.meltatix.utils.AppUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Local storage: the earlier account store (names kept AES-encrypted with the device key) read
 * and removed through UserAccountManager, and per-user settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserAccountManagerTest.App.class)
public class UserAccountManagerTest {

    /** The base library's application without the modules. */
    public static class App extends JmApp {
        @Override
        public void onCreate() {
        }

        @Override
        protected void initRouter() {
        }
    }

    /**
     * Writes one account the way the earlier store kept it. The key is the short device id, so the
     * name only decrypts under the same id. The closing assertion checks the name really went in
     * encrypted.
     */
    private static void storeUser(String name, String a2) {
        String encrypted = AesUtil.encryptString(AppUtils2.getShortDeviceId(), name);
        SQLiteDatabase users = JmApp.getAppContext().openOrCreateDatabase("jm_user.db", 0, null);
        // A fresh test database has no users table yet, hence IF NOT EXISTS; the id column numbers
        // rows itself.
        users.execSQL("CREATE TABLE IF NOT EXISTS tablename_users ( _id INTEGER PRIMARY KEY AUTOINCREMENT ,username text);");
        ContentValues row = new ContentValues();
        row.put("username", encrypted);
        users.insert("tablename_users", null, row);
        // The info table is suffixed with the MD5 hex of the plain name, not of the encrypted one.
        String table = "tablename_userinfos_" + Md5Util.md5Hex(name);
        UserInfoDbHelper.getInstance().createTableIfNotExists(table);
        ContentValues info = new ContentValues();
        info.put("username", encrypted);
        info.put("a2", a2);
        // These values are read back below: autoLogin 1 gives isAutoLogin true, and locktrytimes 2
        // gives getTryTimes 2.
        info.put("autoLogin", 1);
        info.put("isneedlock", 0);
        info.put("isfirst", 1);
        info.put("locktrytimes", 2);
        info.put("pwdLen", 8);
        UserInfoDbHelper.getInstance().getWritableDatabase().insert(table, null, info);
        assertNotEquals(name, encrypted);
    }

    @Test
    public void earlierAccountsAreReadDecryptedAndRemoved() {
        storeUser("seller_a", "a2-token");
        UserInfo[] users = UserAccountManager.getAllUsers();
        assertEquals(1, users.length);
        assertEquals("seller_a", users[0].getUserName());
        assertEquals("a2-token", users[0].getA2());
        assertTrue(users[0].isAutoLogin());
        assertEquals(2, users[0].getTryTimes());

        assertTrue(UserAccountManager.removeUser("seller_a"));
        // Once the only account is removed, getAllUsers returns null rather than an empty array.
        assertNull(UserAccountManager.getAllUsers());
    }

    @Test
    public void settingsAreKeptPerUser() {
        ConfigStore.putString("pin_a", "KEY_PUSH_START_TIME", "08:00");
        ConfigStore.putString("pin_b", "KEY_PUSH_START_TIME", "22:00");
        assertEquals("08:00", ConfigStore.getString("pin_a", "KEY_PUSH_START_TIME", "00:00"));
        assertEquals("22:00", ConfigStore.getString("pin_b", "KEY_PUSH_START_TIME", "00:00"));
        // A pin with nothing stored gets the default passed in.
        assertEquals("00:00", ConfigStore.getString("pin_c", "KEY_PUSH_START_TIME", "00:00"));
    }
}
