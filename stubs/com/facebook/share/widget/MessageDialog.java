// Stand-in for the Facebook SDK's MessageDialog: shares to Messenger when that app is installed.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareContent;

public class MessageDialog {

    static final String MESSENGER_PACKAGE = "com.facebook.orca";

    /** True when Messenger is installed to take the content. */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        if (!FacebookSdk.isInitialized()) {
            return false;
        }
        try {
            FacebookSdk.getApplicationContext().getPackageManager().getPackageInfo(MESSENGER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void show(Activity activity, ShareContent content) {
        if (!canShow(content.getClass())) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(MESSENGER_PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        activity.startActivity(send);
    }
}
