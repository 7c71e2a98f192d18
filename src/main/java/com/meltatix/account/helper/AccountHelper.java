package com.meltatix.account.helper;

import com.meltatix.account.UserAccountManager;

/**
 * Keeps the pin of the current account at hand; the login module calls {@link #sync()} after it
 * switched or saved the current user.
 */
public class AccountHelper {
    private static final AccountHelper INSTANCE = new AccountHelper();

    private volatile String pin;

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    public static UserAccountManager getCurrentAccount() {
        return UserAccountManager.getCurrentAccount();
    }

    /**
     * Reads the current account's pin again.
     */
    public void sync() {
        pin = UserAccountManager.getInstance().getPin();
    }

    /**
     * The pin read by the last sync (read now when never synced).
     */
    public String getPin() {
        if (pin == null) {
            sync();
        }
        return pin;
    }
}
