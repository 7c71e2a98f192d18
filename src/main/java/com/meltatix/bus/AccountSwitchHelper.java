package com.meltatix.bus;

import com.meltatix.event.EventBus2;

/**
 * Announces an account switch before the current account logs out, so screens and modules can
 * let go of the old account's data ("RXBUS_TAG_ACCOUNT_SWITCHING").
 */
public class AccountSwitchHelper {
    public static final String TAG_SWITCHING = "RXBUS_TAG_ACCOUNT_SWITCHING";

    public static void prepare() {
        EventBus2.getInstance().post(Boolean.TRUE, TAG_SWITCHING);
    }
}
