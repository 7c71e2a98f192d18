// Stand-in for the upgrade SDK's UpgradeCallback: the result of a version check (and the server's answer as JSON).
package com.weltetia.sdk.jdupgrade;

public interface UpgradeCallback {

    void onChecked(boolean hasNewVersion, String message, String json);
}
