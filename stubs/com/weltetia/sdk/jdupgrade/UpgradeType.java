// Stand-in for the upgrade SDK's UpgradeType: whether an upgrade may be skipped.
package com.weltetia.sdk.jdupgrade;

public enum UpgradeType {
    NORMAL,
    FORCE
}
