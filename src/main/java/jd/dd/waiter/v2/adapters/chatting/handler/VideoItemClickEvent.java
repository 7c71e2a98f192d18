/*
 * Opens a tapped video message in an installed player app, preferring the message's local file
 * over its url.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.util.LogUtils;

/**
 * A tap on a video message: plays the video (its local file when there is one, else its url) in
 * a player of the system.
 */
public class VideoItemClickEvent extends AbstractChatClickEvent {

    public VideoItemClickEvent(IChatItemContext chatContext) {
        super(chatContext);
        TAG = VideoItemClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return ChatClickHandler.CLICK_VIDEO_ITEM;
    }

    @Override
    protected void handleClick(TbChatMessages message, Bundle bundle) {
        if (message == null || getActivity() == null) {
            return;
        }
        // The local file wins whenever its path is non-empty; an empty url as well leaves nothing
        // to play.
        String path = !TextUtils.isEmpty(message.localFilePath) ? message.localFilePath : message.url;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A path starting with "/" is taken as a local file and shared as a content uri through
        // the app's FileProvider (authority: package name plus ".fileprovider"); anything else is
        // parsed as a url.
        Uri uri = path.startsWith("/") ? FileProvider.getUriForFile(getActivity(),
                getActivity().getPackageName() + ".fileprovider", new java.io.File(path)) : Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        // Lets the player read the content uri; a parsed url needs no grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no video player: " + e);
        }
    }
}
