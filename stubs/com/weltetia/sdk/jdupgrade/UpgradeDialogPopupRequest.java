// Stand-in for the upgrade SDK's UpgradeDialogPopupRequest: whether the app allows the download or install dialog now.
package com.weltetia.sdk.jdupgrade;

public interface UpgradeDialogPopupRequest {

    boolean canPopupDownloadDialog();

    boolean canPopupInstallDialog();
}
