// Stand-in for the upgrade SDK's UpgradeConfig: the app's key and secret and how upgrades are offered.
package com.weltetia.sdk.jdupgrade;

public class UpgradeConfig {

    final String appKey;
    final String appSecret;
    final int iconRes;
    final String userId;
    final String uuid;
    final String partner;
    final boolean logEnable;
    final boolean autoDownloadWithWifi;
    final boolean autoInstallAfterDownload;
    final UpgradeDialogPopupRequest popupRequest;
    final Class<? extends RemindView> remindViewClass;

    private UpgradeConfig(Builder b) {
        appKey = b.appKey;
        appSecret = b.appSecret;
        iconRes = b.iconRes;
        userId = b.userId;
        uuid = b.uuid;
        partner = b.partner;
        logEnable = b.logEnable;
        autoDownloadWithWifi = b.autoDownloadWithWifi;
        autoInstallAfterDownload = b.autoInstallAfterDownload;
        popupRequest = b.popupRequest;
        remindViewClass = b.remindViewClass;
    }

    public static class Builder {

        private final String appKey;
        private final String appSecret;
        private final int iconRes;
        private String userId;
        private String uuid;
        private String partner;
        private boolean logEnable;
        private boolean autoDownloadWithWifi;
        private boolean autoInstallAfterDownload;
        private UpgradeDialogPopupRequest popupRequest;
        private Class<? extends RemindView> remindViewClass;

        public Builder(String appKey, String appSecret, int iconRes) {
            this.appKey = appKey;
            this.appSecret = appSecret;
            this.iconRes = iconRes;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setLogEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder setPartner(String partner) {
            this.partner = partner;
            return this;
        }

        public Builder setAutoDownloadWithWifi(boolean auto) {
            this.autoDownloadWithWifi = auto;
            return this;
        }

        public Builder setAutoInstallAfterDownload(boolean auto) {
            this.autoInstallAfterDownload = auto;
            return this;
        }

        public Builder setDialogPopupRequest(UpgradeDialogPopupRequest request) {
            this.popupRequest = request;
            return this;
        }

        public Builder setCustomRemindViewClass(Class<? extends RemindView> remindViewClass) {
            this.remindViewClass = remindViewClass;
            return this;
        }

        public UpgradeConfig build() {
            return new UpgradeConfig(this);
        }
    }
}
