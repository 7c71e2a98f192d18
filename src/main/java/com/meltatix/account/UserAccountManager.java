/*
 * One shared instance stands for the current account. Each LoginSession method looks up the login
 * module's service by its router path on every call and forwards to it. Without the service,
 * getters answer an empty string for text, 0 for numbers and false for flags, and actions do
 * nothing. Two static helpers work on the earlier store's users and their details.
 */
package com.meltatix.account;

import com.meltatix.db.UserInfoDao;
import com.meltatix.db.UsersDao;
import com.meltatix.db.entity.UserInfo;
import com.meltatix.login.LoginSession;
import com.weltetia.amon.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * The current account, as the login module's session ("/jmLibjm/loginAccountHelper") reports it.
 * Until that service is there, it reads as logged out with empty values. Also reads and removes
 * the accounts of the earlier on-device store (UsersDao / UserInfoDao).
 */
public class UserAccountManager implements LoginSession {
    /**
     * Router path that the login module's LoginSession service is registered under.
     */
    private static final String SESSION_PATH = "/jmLibjm/loginAccountHelper";
    /**
     * Created with the class; getInstance, getCurrentAccount, getCurrentUser and getLoginInfo all
     * return it.
     */
    private static final UserAccountManager INSTANCE = new UserAccountManager();

    private UserAccountManager() {
    }

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The current account (this manager).
     */
    public static UserAccountManager getCurrentAccount() {
        return INSTANCE;
    }

    public static UserAccountManager getCurrentUser() {
        return INSTANCE;
    }

    public static UserAccountManager getLoginInfo() {
        return INSTANCE;
    }

    /**
     * The service is not cached, so a module that arrives later is picked up; any failure of the
     * lookup, even an Error, reads as no service.
     */
    private static LoginSession session() {
        try {
            return Router.getService(LoginSession.class, SESSION_PATH);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Every account of the earlier store, with its details; null when there is none.
     */
    public static UserInfo[] getAllUsers() {
        // A null from the store gives null, and an empty array gives an empty array.
        UserInfo[] users = UsersDao.getInstance().queryAllUsers();
        if (users == null) {
            return null;
        }
        List<UserInfo> result = new ArrayList<>();
        for (UserInfo user : users) {
            // Each user is swapped for its detail record when one exists, keeping the store's
            // order; a user without details stays as listed.
            UserInfo detail = UserInfoDao.getInstance().queryUserInfo(user.getUserName());
            result.add(detail != null ? detail : user);
        }
        return result.toArray(new UserInfo[0]);
    }

    /**
     * Removes the account and its details from the earlier store.
     */
    public static boolean removeUser(String userName) {
        // Details are dropped first; the result only tells whether the user row was deleted.
        UserInfoDao.getInstance().dropUserTable(userName);
        return UsersDao.getInstance().deleteUser(userName);
    }

    @Override
    public void recycle() {
        // recycle and doLoginModelLoginout are dropped silently when no service is found.
        LoginSession s = session();
        if (s != null) {
            s.recycle();
        }
    }

    @Override
    public void doLoginModelLoginout() {
        LoginSession s = session();
        if (s != null) {
            s.doLoginModelLoginout();
        }
    }

    @Override
    public String getHttpToken() {
        LoginSession s = session();
        return s == null ? "" : s.getHttpToken();
    }

    @Override
    public String getPin() {
        LoginSession s = session();
        return s == null ? "" : s.getPin();
    }

    @Override
    public boolean isSubPin() {
        LoginSession s = session();
        return s != null && s.isSubPin();
    }

    @Override
    public String getCustomUserUniqueCode() {
        LoginSession s = session();
        return s == null ? "" : s.getCustomUserUniqueCode();
    }

    @Override
    public int getCustomBelongType() {
        LoginSession s = session();
        // 0 is the fallback here and for the login status.
        return s == null ? 0 : s.getCustomBelongType();
    }

    @Override
    public String getBelongID() {
        LoginSession s = session();
        return s == null ? "" : s.getBelongID();
    }

    @Override
    public String getBelongType() {
        LoginSession s = session();
        return s == null ? "" : s.getBelongType();
    }

    @Override
    public boolean isIsLoginSuccess() {
        LoginSession s = session();
        return s != null && s.isIsLoginSuccess();
    }

    @Override
    public String getA2() {
        LoginSession s = session();
        return s == null ? "" : s.getA2();
    }

    @Override
    public int getLoginStatus() {
        LoginSession s = session();
        return s == null ? 0 : s.getLoginStatus();
    }

    @Override
    public boolean isAutoLogin() {
        LoginSession s = session();
        return s != null && s.isAutoLogin();
    }

    @Override
    public boolean checkAutoLogin() {
        LoginSession s = session();
        return s != null && s.checkAutoLogin();
    }

    @Override
    public void logoutAsync(int type, boolean clearLoginKey, int callbackType, LogoutCallbacks.LogoutCallback callback) {
        // The callback is still answered without a service, with false for an unconfirmed logout,
        // so a caller waiting on it is not left hanging.
        LoginSession s = session();
        if (s != null) {
            s.logoutAsync(type, clearLoginKey, callbackType, callback);
        } else if (callback != null) {
            callback.onLogoutCompleted(false);
        }
    }

    @Override
    public boolean isCommonAccountType(int type) {
        // Account type checks are all false without a service, so a type then matches none of the
        // four.
        LoginSession s = session();
        return s != null && s.isCommonAccountType(type);
    }

    @Override
    public boolean isPopAccountType(int type) {
        LoginSession s = session();
        return s != null && s.isPopAccountType(type);
    }

    @Override
    public boolean isProviderAccountType(int type) {
        LoginSession s = session();
        return s != null && s.isProviderAccountType(type);
    }

    @Override
    public boolean isVCAccountType(int type) {
        LoginSession s = session();
        return s != null && s.isVCAccountType(type);
    }
}
