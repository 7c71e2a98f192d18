package com.jd.un.push.fcm.util;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the push client's events to the app's receiver as a broadcast with the action
 * "<package>.msg.receiver.action", read by JDPushMessageReceiver: the type in
 * bc_push_app_action_type (2 command result, 5 notification shown, 6 notification clicked,
 * 7 debug message) and the text in bc_push_app_action_msg.
 */
public class AppActionSender {

    public static String getAction(Context context) {
        return CommonUtil2.getPackageName(context) + ".msg.receiver.action";
    }

    /**
     * Sends only while the PUSH_LOG meta-data switch is "1": these are the client's debug traces.
     */
    public static void sendActionIfEnabled(Context context, int type, String msg) {
        if ("1".equals(CommonUtil2.getLogSwitch(context))) {
            sendAction(context, type, msg);
        }
    }

    public static void sendAction(Context context, int type, String msg) {
        context.sendBroadcast(newIntent(context, type, msg));
    }

    /**
     * Reports a shown notification; model tells which push platform delivered it.
     */
    public static void sendShownAction(Context context, int type, int model, String msg) {
        Intent intent = newIntent(context, type, msg);
        intent.putExtra("bc_push_app_action_modle", model);
        context.sendBroadcast(intent);
    }

    public static void sendClickAction(Context context, int type, int ext, String msg) {
        Intent intent = newIntent(context, type, msg);
        intent.putExtra("bc_app_action_notification_click", ext);
        context.sendBroadcast(intent);
    }

    private static Intent newIntent(Context context, int type, String msg) {
        Intent intent = new Intent(getAction(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra("bc_push_app_action_type", type);
        intent.putExtra("bc_push_app_action_msg", msg);
        return intent;
    }
}
