package com.meltatix.db;

import com.jd.jm.util.Md5Util;
import com.meltatix.account.UserAccountManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The users table of jm_user.db when the per-user info helper opened the file first (a class of
 * its own, as both helpers are kept for the process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserAccountManagerTest.App.class)
public class UsersDaoTest {

    @Test
    public void usersAreReadWhenTheInfoHelperCreatedTheFile() {
        UserInfoDbHelper.getInstance().createTableIfNotExists("tablename_userinfos_" + Md5Util.md5Hex("seller_b"));
        assertNull(UsersDao.getInstance().queryAllUsers());
        assertFalse(UsersDao.getInstance().deleteUser("seller_b"));
    }
}
