/*
 * Copies the already tracked share URL to the system clipboard as plain text, shows a success
 * toast, then finishes the hosting activity without reporting anything through the channel
 * callback.
 */
package com.jm.th.sdk.share.channel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jd.obdanor.R;
import com.jm.th.sdk.util.ToastUtils2;

public class CopyLinkChannel extends ShareChannel {

    @Override
    protected void doShare() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = shareInfo.getUrl();
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);

        ToastUtils2.showMessage(activity.getString(R.string.bundle_share_copy_success));
        activity.finish();
    }

    @Override
    protected String getChannelName() {
        return "copyshare";
    }
}
