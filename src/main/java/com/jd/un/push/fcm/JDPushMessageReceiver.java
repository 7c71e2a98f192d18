/*
 * An abstract broadcast receiver that routes push broadcasts by an integer action type extra to
 * subclass callbacks. Type 2 is a command result, 5 a shown notification, 6 a clicked notification
 * and 7 a received message. A click also reports an acknowledgement: flowId, msgId, echo and
 * msgType are parsed from the message JSON and passed to PushClient.sendMessageAck. Subclasses
 * must implement the three abstract callbacks, and onMessageReceived does nothing unless
 * overridden.
 */
package com.jd.un.push.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.un.push.fcm.log.LogcatLogger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JDPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing action type yields -1, which reaches the default case and is ignored; so are
        // any types other than 2, 5, 6 and 7.
        int actionType = intent.getIntExtra("bc_push_app_action_type", -1);

        switch (actionType) {
            case 2:
                onCommandResult(context, intent.getStringExtra("bc_push_app_action_msg"));
                break;
            case 5:
                int model = intent.getIntExtra("bc_push_app_action_modle", 2);
                onNotificationShown(context, intent.getStringExtra("bc_push_app_action_msg"), model);
                break;
            case 6:
                LogcatLogger.getInstance().error("receiver", "点击通知");
                String msg = intent.getStringExtra("bc_push_app_action_msg");
                int ext = intent.getIntExtra("bc_app_action_notification_click", 0);
                onNotificationClicked(context, msg, ext);
                // The acknowledgement is sent only after the subclass callback returns, so an
                // exception thrown in onNotificationClicked skips it.
                reportMessageAck(msg);
                break;
            case 7:
                onMessageReceived(context, intent.getStringExtra("bc_push_app_action_msg"));
                break;
            default:
                break;
        }
    }

    /**
     * 上报消息回执
     */
    private void reportMessageAck(String msg) {
        // Each field is parsed in its own try block. A missing or mistyped key leaves only that
        // field at its default (empty string or 0) while the other fields are still read.
        // Unparseable JSON leaves all four at their defaults.
        String flowid = "";
        try {
            JSONObject jb = new JSONObject(msg);
            flowid = jb.getString("flowId");
        } catch (JSONException e) {
        }
        String msgid = "";
        try {
            JSONObject jb = new JSONObject(msg);
            msgid = jb.getString("msgId");
        } catch (JSONException e) {
        }
        String echo = "";
        try {
            JSONObject jb = new JSONObject(msg);
            echo = jb.getString("echo");
        } catch (JSONException e) {
        }
        int msgType = 0;
        try {
            JSONObject jb = new JSONObject(msg);
            msgType = jb.getInt("msgType");
        } catch (JSONException e) {
        }
        // The constant 2 is passed as the device type, and the acknowledgement is sent even when
        // every field is still at its default.
        PushClient.sendMessageAck(2, flowid, echo, msgid, msgType);
    }

    /**
     * 命令结果的回调
     */
    public abstract void onCommandResult(final Context context, final String message);

    /**
     * 通知点击的回调
     */
    public abstract void onNotificationClicked(Context context, String message, int ext);

    /**
     * 通知展示的回调
     */
    public abstract void onNotificationShown(Context context, String message, int model);

    /**
     * 接收到消息的回调，默认不处理
     */
    public void onMessageReceived(Context context, String message) {

    }
}
