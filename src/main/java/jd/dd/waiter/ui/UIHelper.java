package jd.dd.waiter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import jd.dd.config.ConfigCenter;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.activities.ChatGroupActivity;

/**
 * Opens the chat screens: a single chat with a user through the host's chatting screen
 * (IJMContextProvider.startChatting), a group chat in ChatGroupActivity, with the extras the
 * chatting screens read.
 */
public class UIHelper {
    private static final String TAG = "UIHelper";

    /** The single chat of myPin with uid (of app). */
    public static void showChatActivity(Context context, String myPin, String uid, String app, boolean isWorkmate) {
        startChatting(context, chatBundle(myPin, uid, app, isWorkmate));
    }

    /** The single chat of myPin with uid, opened from the chat list with the session's filter flag. */
    public static void showChatActivity(Context context, String myPin, String uid, String app, int filter, boolean isWorkmate) {
        Bundle bundle = chatBundle(myPin, uid, app, isWorkmate);
        bundle.putInt("filter", filter);
        startChatting(context, bundle);
    }

    /** The group chat gid (named groupName) of myPin, in the library's own group chat screen. */
    public static void showGroupChatActivity(Context context, String myPin, String gid, String groupName, String app, boolean isWorkmate) {
        if (context == null) {
            return;
        }
        Bundle bundle = chatBundle(myPin, gid, app, isWorkmate);
        bundle.putString("GID", gid);
        bundle.putString("group_name", groupName);
        Intent intent = new Intent(context, ChatGroupActivity.class).putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A web page in the host's browser screen. */
    public static void openSafeWebViewActivity(Context context, String title, String url) {
        DDUIHelper.openSafeWebViewActivity(context, title, url);
    }

    /** A web page with its title in the host's browser screen. */
    public static void openWebViewActivity(Context context, String title, String url) {
        DDUIHelper.openSafeWebViewActivity(context, title, url);
    }

    /**
     * The camera, saving the photo at photoPath; the activity gets requestCode back when the photo
     * is taken.
     */
    public static void showCamera(Activity activity, String photoPath, int requestCode) {
        if (activity == null || TextUtils.isEmpty(photoPath)) {
            return;
        }
        File file = new File(photoPath);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtils.e(TAG, "no camera: " + e);
        }
    }

    private static Bundle chatBundle(String myPin, String uid, String app, boolean isWorkmate) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("UID", uid);
        bundle.putString("APP", TextUtils.isEmpty(app) ? ConfigCenter.getTargetApp(myPin) : app);
        bundle.putBoolean("isworkmate", isWorkmate);
        return bundle;
    }

    private static void startChatting(Context context, Bundle bundle) {
        IJMContextProvider provider = DDUniversalUI.getInstance() == null ? null : DDUniversalUI.getInstance().getContextProvider();
        if (context == null || provider == null) {
            LogUtils.e(TAG, "no chatting screen for " + bundle.getString("UID"));
            return;
        }
        provider.startChatting(context, bundle);
    }
}
