/*
 * Opens the SMS composer through an ACTION_SENDTO smsto: intent with no recipient, putting the
 * tracked URL in the sms_body extra, then finishes the hosting activity without using the
 * callback.
 */
package com.jm.th.sdk.share.channel;

import android.content.Intent;
import android.net.Uri;

public class SmsChannel extends ShareChannel {

    @Override
    protected void doShare() {
        shareBySms();
    }

    private void shareBySms(){
        sendSms();
    }

    private void sendSms() {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", shareInfo.getUrl());
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected String getChannelName() {
        return "smsshare";
    }
}
