/*
 * Publishes in-process UI events through LocalBroadcastManager. Each event is an Intent with the
 * shared action "local.notify", and its "key" extra names the event. Each public notifier builds
 * its intent with createBCIntent, adds its payload under fixed extra names ("value", "value2",
 * "value3" or "txt"), and passes it to send. Receivers register for "local.notify" and branch on
 * "key" to tell the events apart.
 */
package jd.dd.waiter.v2;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.TimingPojo;

public class UIBCLocalLightweight implements UIBCConstants {
    private static final String TAG = UIBCLocalLightweight.class.getSimpleName();

    public static void notifyChattingReplyTiming(Context context, String buyerPin, String sessionPin, TimingPojo timing) {
        Intent intent = createBCIntent("key_refresh_reply_timing");
        intent.putExtra("value", buyerPin);
        intent.putExtra("value2", timing);
        intent.putExtra("value3", sessionPin);
        send(context, intent);
    }

    public static void notifyChattingFinished(Context context, String buyerPin, TbChatMessages message) {
        Intent intent = createBCIntent("key_chatting_finished");
        intent.putExtra("value", buyerPin);
        intent.putExtra("value2", message);
        send(context, intent);
    }

    public static void notifySystemNoticeRead(Context context, String buyerPin) {
        Intent intent = createBCIntent("key_system_notice_read");
        intent.putExtra("value", buyerPin);
        send(context, intent);
    }

    public static void notifyRtcConferenceFinish(Context context, String txt) {
        Intent intent = createBCIntent("jd_rtc_conference_finish_event");
        intent.putExtra("txt", txt);
        send(context, intent);
    }

    /**
     * Every event uses the same action string, so a receiver filtering on "local.notify" gets all
     * of them. The event name travels only in the "key" extra.
     */
    private static Intent createBCIntent(String action) {
        Intent intent = new Intent("local.notify");
        intent.putExtra("key", action);
        return intent;
    }

    /**
     * A null context or a null intent drops the event silently. Any exception from the broadcast
     * manager is logged and swallowed, so callers never see a failure.
     */
    private static void send(Context context, Intent intent) {
        if (context == null) {
            return;
        } else if (intent == null) {
            return;
        }

        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception ignore) {
            LogUtils.e(TAG, ignore.toString());
        }
    }

    /**
     * 同步会话置顶信息到各active页面
     *
     * @param context 上下文
     * @param pin     focused pin
     * @param topTyp  置顶参数
     */
    public static void notifyConversionTop(Context context, String pin, int topTyp) {
        // topTyp travels as an int under "value2", so receivers must read it with getIntExtra
        // rather than as a string.
        Intent intent = createBCIntent("key_conversion_top");
        intent.putExtra("value", pin);
        intent.putExtra("value2", topTyp);
        send(context, intent);
    }
}
