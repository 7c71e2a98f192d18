// Stand-in for the upgrade SDK's RemindView: the content of an upgrade reminder dialog, made by the app; it gets the
// reminder's type, the new package's info and custom info, and confirms or cancels.
package com.weltetia.sdk.jdupgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public abstract class RemindView {

    private RemindType remindType;
    private JSONObject packageInfo;
    private Dialog dialog;
    private Runnable onConfirm;
    private Runnable onCancel;

    void bind(RemindType type, JSONObject info, Dialog dialog, Runnable onConfirm, Runnable onCancel) {
        this.remindType = type;
        this.packageInfo = info;
        this.dialog = dialog;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    public abstract View onCreateView(Context context);

    /** Called each time the reminder shows. */
    public void onResume() {
    }

    public RemindType getRemindType() {
        return remindType;
    }

    /** The new package: version, size, url, ... */
    public JSONObject getPackageInfo() {
        return packageInfo;
    }

    /** The release's custom info (the package info's "customInfo"), or null. */
    public String getCustomInfo() {
        return packageInfo == null ? null : packageInfo.optString("customInfo", null);
    }

    /** The user takes the upgrade. */
    public void confirm() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    /** The user declines; {@code ignore} skips this version from now on. */
    public void cancel(boolean ignore) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
