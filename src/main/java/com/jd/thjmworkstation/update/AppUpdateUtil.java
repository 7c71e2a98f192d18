/*
 * Wraps the JDUpgrade SDK behind three static entry points, each guarded by the same constant
 * string comparison. init hands the SDK a configuration built from the signed-in user's pin, the
 * device UUID and app-specific prompt settings. checkUpdate runs a limited check that may pop the
 * remind dialog. checkVersion only asks whether a newer version exists and logs the reply.
 */
package com.jd.thjmworkstation.update;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.jd.thjmworkstation.R;
import com.weltetia.sdk.jdupgrade.JDUpgrade;
import com.weltetia.sdk.jdupgrade.RemindType;
import com.weltetia.sdk.jdupgrade.UpgradeCallback;
import com.weltetia.sdk.jdupgrade.UpgradeConfig;
import com.weltetia.sdk.jdupgrade.UpgradeDialogPopupRequest;
import com.weltetia.sdk.jdupgrade.UpgradeEventListener;
import com.weltetia.sdk.jdupgrade.UpgradeType;
import com.meltatix.account.UserAccountManager;
import com.meltatix.utils.DeviceUtils;

public class AppUpdateUtil {

    public static final String KEY = "YOUR_UPGRADE_APP_KEY";

    public static final String SECRET = "YOUR_UPGRADE_APP_SECRET";

    public static void init(Application context) {
        if (TextUtils.equals("TH", "TH2")) {
            // Automatic download on Wi-Fi is off, installing right after a download is on, and SDK
            // logging is enabled.
            UpgradeConfig.Builder builder = new UpgradeConfig.Builder(KEY,SECRET, R.mipmap.jm_logo)
                    .setUserId(UserAccountManager.getInstance().getPin())
                    .setUuid(DeviceUtils.getUuid())
                    .setLogEnable(true)
                    .setPartner("jingdong")
                    .setAutoDownloadWithWifi(false)
                    .setAutoInstallAfterDownload(true);
            // Both callbacks return true, so this app never blocks the SDK from showing its
            // download or install dialog.
            builder.setDialogPopupRequest(new UpgradeDialogPopupRequest() {
                @Override
                public boolean canPopupDownloadDialog() {
                    return true;
                }

                @Override
                public boolean canPopupInstallDialog() {
                    return true;
                }
            });

            // The SDK is given CustomRemindView as the class for its remind prompts.
            builder.setCustomRemindViewClass(CustomRemindView.class);
            JDUpgrade.init(context, builder.build());
        }
    }

    public static void checkUpdate(){
        if (TextUtils.equals("TH", "TH2")) {
            // Of the listener's events, only onMessage has an effect, logging the SDK's message at
            // error level; dialog and download events are ignored.
            JDUpgrade.limitedCheckAndPop(new UpgradeEventListener() {
                @Override
                public void onShowRemindDialog(RemindType type, UpgradeType upgradeType) {

                }

                @Override
                public void onCloseRemindDialog(RemindType type, UpgradeType upgradeType) {

                }

                @Override
                public void onDownloadFinish(boolean completed) {

                }

                @Override
                public void onDownloadStart(boolean auto) {

                }

                @Override
                public void onMessage(String msg) {
                    Log.e("AppUpdateUtil","onMessage"+msg);
                }
            });
        }
    }
    public static void checkVersion(){
        if (TextUtils.equals("TH", "TH2")) {
            // Of the reply, only the message is logged; the result flag and the JSON are not used.
            JDUpgrade.hasNewVersion(new UpgradeCallback() {
                @Override
                public void onChecked(boolean hasNewVersion, String message, String json) {
                    Log.e("hasUpgrade", "message"+message);
                }
            });
        }
    }
}
