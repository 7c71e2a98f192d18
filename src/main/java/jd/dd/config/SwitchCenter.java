package jd.dd.config;

import android.content.Context;
import android.content.SharedPreferences;

import jd.dd.DDApp;

/**
 * Feature switches of the chat: kept in the app's preferences, with the defaults the chat starts
 * with.
 */
public class SwitchCenter {
    private static final String PREFS = "dd_switch_center";
    private static final SwitchCenter INSTANCE = new SwitchCenter();

    public static SwitchCenter getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : DDApp.getApplication();
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether group messages can be revoked and deleted. */
    public boolean getGroupMsgRevokeAndDeleteSwitch(Context context) {
        return prefs(context).getBoolean("group_revoke_delete", true);
    }

    /** Whether short videos can be sent in groups. */
    public boolean getGroupShortVideoSwitch(Context context) {
        return prefs(context).getBoolean("group_short_video", true);
    }

    /** Whether single-chat messages can be revoked. */
    public boolean getRevokeMsgSwitch(Context context) {
        return prefs(context).getBoolean("revoke_msg", true);
    }

    /** Whether the keyboard's action key sends the message. */
    public boolean getKeyboardActionSendSwitch(Context context) {
        return prefs(context).getBoolean("keyboard_action_send", false);
    }

    public void putKeyboardActionSendSwitch(Context context, boolean on) {
        prefs(context).edit().putBoolean("keyboard_action_send", on).apply();
    }

    /** Whether typed text suggests quick replies. */
    public boolean gutInputAssociationSwitch(Context context) {
        return prefs(context).getBoolean("input_association", true);
    }

    public void putInputAssociationSwitch(Context context, boolean on) {
        prefs(context).edit().putBoolean("input_association", on).apply();
    }

    /** Whether the reply-time counter runs for the waiter. */
    public boolean getReplyTimingSwitch(Context context, String pin) {
        return prefs(context).getBoolean("reply_timing_" + pin, true);
    }

    /** Whether the waiter gets strong reminders for new messages. */
    public boolean isAllowStrongReminder(String pin) {
        return prefs(null).getBoolean("strong_reminder_" + pin, false);
    }

    public void setAllowStrongReminder(String pin, boolean allow) {
        prefs(null).edit().putBoolean("strong_reminder_" + pin, allow).apply();
    }
}
