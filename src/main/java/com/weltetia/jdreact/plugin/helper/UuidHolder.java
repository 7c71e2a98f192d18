/*
 * Static holder that routes UUID lookups to a registered supplier and exposes the login user and
 * the debug logging switch.
 */
package com.weltetia.jdreact.plugin.helper;

import com.weltetia.jdreact.plugin.utils.CommonUtils;

public class UuidHolder {

    private static UuidSupplier uuidProvider;

    /**
     * Empty by default, which makes HttpRequestTask leave loginUser out of the request body.
     */
    private static String loginUser = "";

    public static void setDebug(boolean debug) {
        DebugLog.setEnabled(debug);
    }

    public static void setUuidProvider(UuidSupplier provider) {
        UuidHolder.uuidProvider = provider;
    }

    public static String getUuid() {
        // Falls back to CommonUtils.getDefaultUuid until a provider is set.
        return null != uuidProvider ? uuidProvider.getUUID() : CommonUtils.getDefaultUuid();
    }

    public static String getLoginUser() {
        return loginUser;
    }

}
