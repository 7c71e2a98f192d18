package jd.dd.platform.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

import jd.dd.DDApp;

/**
 * In-app broadcasts of the IM library, in the form the chat UI listens for: every event is one
 * local "local.notify" intent whose "key" extra names it, with its values in "value", "value2" and
 * "value3" (see jd.dd.waiter.v2.UIBCLocalLightweight, BaseHelper).
 */
public class BCLocaLightweight {
    public static final String ACTION_LOCAL_NOTIFY = "local.notify";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_VALUE2 = "value2";
    public static final String EXTRA_VALUE3 = "value3";

    public static final String KEY_REFRESH_QUICK_REPLY = "refresh_quick_reply";
    public static final String KEY_REFRESH_ALL_UNREAD_COUNT = "refresh_all_unread_count";
    public static final String KEY_EMOJI_DATA_UPDATE = "event_emoji_data_update";
    public static final String KEY_VIDEO_UPLOAD_COMPLETE = "video_upload_complete";
    public static final String KEY_VIDEO_UPLOAD_ERROR = "video_upload_error";
    public static final String KEY_CHAT_TRANSLATE_RESULT = "event_chat_translate_result";
    public static final String KEY_UPDATE_CHAT_LIST = "event_update_chat_list";
    public static final String KEY_TRANSFER = "transfer_waiter";
    public static final String KEY_REVOKE_MESSAGE = "left_revoke_message";
    public static final String KEY_NOTICE_CHANGED = "notice_changed";
    public static final String KEY_SYSTEM_NOTICE = "system_notice";
    public static final String KEY_GET_ROSTERS = "get_rosters";
    public static final String KEY_GET_LABELS = "get_labels";
    public static final String KEY_ADD_CONTACT = "add_contact";
    public static final String KEY_MODIFY_ROSTER = "event_modify_roster";
    public static final String KEY_CHAT_UI_CHANGE = "chat_ui_change";
    public static final String KEY_CHAT_LIST_CLEARED = "chat_list_cleared";
    public static final String KEY_CHAT_DND = "event_chat_dnd";
    public static final String KEY_BACK_TO_FRONT_SESSION_LOG = "back_to_front_session_log";
    public static final String KEY_ACCOUNT_INFO_LOADED = "account_info_loaded";

    private static Intent event(String key) {
        return new Intent(ACTION_LOCAL_NOTIFY).putExtra(EXTRA_KEY, key);
    }

    private static void send(Context context, Intent intent) {
        Context ctx = context != null ? context : DDApp.getApplication();
        if (ctx == null) {
            return;
        }
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    public static void notifyRefreshQuickReplay(Context context) {
        send(context, event(KEY_REFRESH_QUICK_REPLY));
    }

    /** value: 1 when the refresh follows a login. */
    public static void notifyRefreshQuickReplay(Context context, int type) {
        send(context, event(KEY_REFRESH_QUICK_REPLY).putExtra(EXTRA_VALUE, type));
    }

    /** value: the peer's pin (or null for all), value2: the account. */
    public static void notifyRefreshAllUnreadMsgCount(Context context, String pin, String myPin) {
        send(context, event(KEY_REFRESH_ALL_UNREAD_COUNT).putExtra(EXTRA_VALUE, pin).putExtra(EXTRA_VALUE2, myPin));
    }

    public static void notifyEmojiDataUpdate() {
        send(null, event(KEY_EMOJI_DATA_UPDATE));
    }

    /** value: the video's url, value2: the message id. */
    public static void notifyVideoUpLoadComplete(Context context, String msgId, String url) {
        send(context, event(KEY_VIDEO_UPLOAD_COMPLETE).putExtra(EXTRA_VALUE, url).putExtra(EXTRA_VALUE2, msgId));
    }

    /** value: the message id. */
    public static void notifyVideoUpLoadError(Context context, String msgId) {
        send(context, event(KEY_VIDEO_UPLOAD_ERROR).putExtra(EXTRA_VALUE, msgId));
    }

    /** value: the translate answer's body. */
    public static void notifyChatTranslateResult(Context context, Serializable body) {
        send(context, event(KEY_CHAT_TRANSLATE_RESULT).putExtra(EXTRA_VALUE, body));
    }

    /** value: the stored message, value2: false (no order state to fetch). */
    public static void notifyUpdateChatList(Context context, Serializable message) {
        send(context, event(KEY_UPDATE_CHAT_LIST).putExtra(EXTRA_VALUE, message).putExtra(EXTRA_VALUE2, false));
    }

    /** value: the pin the chat goes to. */
    public static void notifyTransfer(Context context, String pin) {
        send(context, event(KEY_TRANSFER).putExtra(EXTRA_VALUE, pin));
    }

    /** value: the revoked message's id, value2: the peer's app pin, value3: the account. */
    public static void notifyRevokeMessage(Context context, String uuid, String appPin, String myPin) {
        send(context, event(KEY_REVOKE_MESSAGE).putExtra(EXTRA_VALUE, uuid).putExtra(EXTRA_VALUE2, appPin)
                .putExtra(EXTRA_VALUE3, myPin));
    }

    /** value: the name of the class that changed the notices. */
    public static void notifyNoticeChanged(Context context, String source) {
        send(context, event(KEY_NOTICE_CHANGED).putExtra(EXTRA_VALUE, source));
    }

    public static void notifySystemNotice(Context context, Serializable notice) {
        send(context, event(KEY_SYSTEM_NOTICE).putExtra(EXTRA_VALUE, notice));
    }

    /** value: the label's id, value2: the rosters. */
    public static void notifyGetRosters(Context context, Long labelId, Serializable body) {
        send(context, event(KEY_GET_ROSTERS).putExtra(EXTRA_VALUE, labelId).putExtra(EXTRA_VALUE2, body));
    }

    public static void notifyAddContact(Context context) {
        send(context, event(KEY_ADD_CONTACT));
    }

    /** value: the contact with its new remark. */
    public static void notifyModifyRoster(Context context, Serializable roster) {
        send(context, event(KEY_MODIFY_ROSTER).putExtra(EXTRA_VALUE, roster));
    }

    public static void notifyGetLabels(Context context) {
        send(context, event(KEY_GET_LABELS));
    }

    public static void notifyChatUiChange(Context context) {
        send(context, event(KEY_CHAT_UI_CHANGE));
    }

    /** value: the account whose list was cleared. */
    public static void notifyChatListCleared(Context context, String myPin) {
        send(context, event(KEY_CHAT_LIST_CLEARED).putExtra(EXTRA_VALUE, myPin));
    }

    /** value: the account, value2: the group. */
    public static void notifyChatDnd(String myPin, String gid) {
        send(null, event(KEY_CHAT_DND).putExtra(EXTRA_VALUE, myPin).putExtra(EXTRA_VALUE2, gid));
    }

    public static void notifyBackToFontGetSeesionLog(Context context) {
        send(context, event(KEY_BACK_TO_FRONT_SESSION_LOG));
    }

    /** value: the account's info. */
    public static void notifyAccountInfoLoaded(Context context, Serializable accountInfo) {
        send(context, event(KEY_ACCOUNT_INFO_LOADED).putExtra(EXTRA_VALUE, accountInfo));
    }
}
