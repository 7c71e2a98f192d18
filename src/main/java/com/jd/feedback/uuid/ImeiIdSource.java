/*
 * Supplies the telephony device id as one identifier source for the UUID chain.
 */
package com.jd.feedback.uuid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.jd.feedback.FeedbackSDK;
import com.jd.feedback.util.PermissionUtils;

class ImeiIdSource extends IdSource {

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getDeviceIdFromTelephony(Context context) {
        // 获得设备id
        String deviceId = "";
        try {
            // Without READ_PHONE_STATE no query is made and "" is returned. Any Throwable from the
            // query also yields "", while a null from getDeviceId is returned as is.
            if (PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            }
        } catch (Throwable ex) {
            deviceId = "";
        }
        return deviceId;
    }

    @Override
    String getId() {
        Context context = FeedbackSDK.getContext().getApplicationContext();
        return getDeviceIdFromTelephony(context);
    }
}
