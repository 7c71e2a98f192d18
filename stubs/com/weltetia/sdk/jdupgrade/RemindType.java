// Stand-in for the upgrade SDK's RemindType: what an upgrade reminder asks of the user.
package com.weltetia.sdk.jdupgrade;

public enum RemindType {
    DOWNLOAD_REMIND,
    DOWNLOADING_REMIND,
    INSTALL_REMIND
}
