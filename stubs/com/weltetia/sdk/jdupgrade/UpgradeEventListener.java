// Stand-in for the upgrade SDK's UpgradeEventListener: told what a check-and-pop does.
package com.weltetia.sdk.jdupgrade;

public interface UpgradeEventListener {

    void onShowRemindDialog(RemindType type, UpgradeType upgradeType);

    void onCloseRemindDialog(RemindType type, UpgradeType upgradeType);

    void onDownloadFinish(boolean completed);

    void onDownloadStart(boolean auto);

    void onMessage(String msg);
}
