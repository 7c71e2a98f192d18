package jd.dd.platform.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

import jd.dd.DDApp;

/**
 * In-app broadcasts of the IM library: each notify method sends one local action with its values as
 * extras. Screens register receivers for the actions they show.
 */
public class BCLocaLightweight {
    public static final String ACTION_REFRESH_QUICK_REPLAY = "dd.action.refresh_quick_replay";
    public static final String ACTION_REFRESH_ALL_UNREAD_COUNT = "dd.action.refresh_all_unread_count";
    public static final String ACTION_EMOJI_DATA_UPDATE = "dd.action.emoji_data_update";
    public static final String ACTION_VIDEO_UPLOAD_COMPLETE = "dd.action.video_upload_complete";
    public static final String ACTION_TRANSFER = "dd.action.transfer";
    public static final String ACTION_REVOKE_MESSAGE = "dd.action.revoke_message";
    public static final String ACTION_NOTICE_CHANGED = "dd.action.notice_changed";
    public static final String ACTION_SYSTEM_NOTICE = "dd.action.system_notice";
    public static final String ACTION_GET_ROSTERS = "dd.action.get_rosters";
    public static final String ACTION_GET_LABELS = "dd.action.get_labels";
    public static final String ACTION_CHAT_UI_CHANGE = "dd.action.chat_ui_change";
    public static final String ACTION_CHAT_LIST_CLEARED = "dd.action.chat_list_cleared";
    public static final String ACTION_CHAT_DND = "dd.action.chat_dnd";
    public static final String ACTION_BACK_TO_FRONT_SESSION_LOG = "dd.action.back_to_front_session_log";
    public static final String ACTION_ACCOUNT_INFO_LOADED = "dd.action.account_info_loaded";

    public static final String EXTRA_MY_PIN = "myPin";
    public static final String EXTRA_PIN = "pin";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TYPE = "type";

    private static void send(Context context, Intent intent) {
        Context ctx = context != null ? context : DDApp.getApplication();
        if (ctx == null) {
            return;
        }
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    public static void notifyRefreshQuickReplay(Context context) {
        send(context, new Intent(ACTION_REFRESH_QUICK_REPLAY));
    }

    public static void notifyRefreshQuickReplay(Context context, int type) {
        send(context, new Intent(ACTION_REFRESH_QUICK_REPLAY).putExtra(EXTRA_TYPE, type));
    }

    public static void notifyRefreshAllUnreadMsgCount(Context context, String pin, String myPin) {
        send(context, new Intent(ACTION_REFRESH_ALL_UNREAD_COUNT).putExtra(EXTRA_PIN, pin).putExtra(EXTRA_MY_PIN, myPin));
    }

    public static void notifyEmojiDataUpdate() {
        send(null, new Intent(ACTION_EMOJI_DATA_UPDATE));
    }

    public static void notifyVideoUpLoadComplete(Context context, String msgId, String url) {
        send(context, new Intent(ACTION_VIDEO_UPLOAD_COMPLETE).putExtra(EXTRA_ID, msgId).putExtra(EXTRA_URL, url));
    }

    public static void notifyTransfer(Context context, String pin) {
        send(context, new Intent(ACTION_TRANSFER).putExtra(EXTRA_PIN, pin));
    }

    public static void notifyRevokeMessage(Context context, String uuid, String appPin, String myPin) {
        send(context, new Intent(ACTION_REVOKE_MESSAGE).putExtra(EXTRA_ID, uuid).putExtra(EXTRA_PIN, appPin)
                .putExtra(EXTRA_MY_PIN, myPin));
    }

    public static void notifyNoticeChanged(Context context, String source) {
        send(context, new Intent(ACTION_NOTICE_CHANGED).putExtra(EXTRA_DATA, source));
    }

    public static void notifySystemNotice(Context context, Serializable notice) {
        send(context, new Intent(ACTION_SYSTEM_NOTICE).putExtra(EXTRA_DATA, notice));
    }

    public static void notifyGetRosters(Context context, Long labelId, Serializable body) {
        send(context, new Intent(ACTION_GET_ROSTERS).putExtra(EXTRA_ID, labelId).putExtra(EXTRA_DATA, body));
    }

    public static void notifyGetLabels(Context context) {
        send(context, new Intent(ACTION_GET_LABELS));
    }

    public static void notifyChatUiChange(Context context) {
        send(context, new Intent(ACTION_CHAT_UI_CHANGE));
    }

    public static void notifyChatListCleared(Context context, String myPin) {
        send(context, new Intent(ACTION_CHAT_LIST_CLEARED).putExtra(EXTRA_MY_PIN, myPin));
    }

    public static void notifyChatDnd(String myPin, String gid) {
        send(null, new Intent(ACTION_CHAT_DND).putExtra(EXTRA_MY_PIN, myPin).putExtra(EXTRA_ID, gid));
    }

    public static void notifyBackToFontGetSeesionLog(Context context) {
        send(context, new Intent(ACTION_BACK_TO_FRONT_SESSION_LOG));
    }

    public static void notifyAccountInfoLoaded(Context context, Serializable accountInfo) {
        send(context, new Intent(ACTION_ACCOUNT_INFO_LOADED).putExtra(EXTRA_DATA, accountInfo));
    }
}
