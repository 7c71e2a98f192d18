package com.jm.dd.db;

import com.meltatix.account.UserAccountManager;
import com.meltatix.config.ConfigStore;

/**
 * Chat settings of the current account, kept in the app's config store under the account's pin.
 */
public class DDSetDao {

    private static final String KEY_MANUAL_LOGOUT = "DD_MANUAL_LOGOUT";
    private static final String KEY_LAST_STATUS = "DD_LAST_STATUS";

    private static final DDSetDao INSTANCE = new DDSetDao();

    public static DDSetDao getInstance() {
        return INSTANCE;
    }

    /**
     * Records whether the account went offline by its own choice, with the waiter status it has
     * now.
     */
    public void setManualLogout(boolean manual, int status) {
        String pin = UserAccountManager.getInstance().getPin();
        ConfigStore.putBoolean(pin, KEY_MANUAL_LOGOUT, manual);
        ConfigStore.putString(pin, KEY_LAST_STATUS, String.valueOf(status));
    }
}
