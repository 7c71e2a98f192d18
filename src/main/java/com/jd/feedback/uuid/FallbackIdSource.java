package com.jd.feedback.uuid;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.jd.feedback.FeedbackSDK;

/**
 * The device's ANDROID_ID, used when the telephony and Wi-Fi ids are missing.
 */
class FallbackIdSource extends IdSource {

    @SuppressLint("HardwareIds")
    @Override
    String getId() {
        try {
            String id = Settings.Secure.getString(FeedbackSDK.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }
}
