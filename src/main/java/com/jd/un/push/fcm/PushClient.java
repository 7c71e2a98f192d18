/*
 * The static entry point of the push client. init keeps the application context only when both an
 * app id and an app secret are configured, and every request method reads that context through
 * getContext. Register, bind, unbind and unregister first set an action flag in PushSettings. They
 * then hand CommonUtil2 a request carrying its command code. init must run first; otherwise
 * getContext logs an error and passes null to those helpers.
 */
package com.jd.un.push.fcm;

import android.content.Context;

import com.jd.un.push.fcm.util.CommonUtil2;
import com.jd.un.push.fcm.util.TokenListener;
import com.jd.un.push.fcm.log.LogcatLogger;
import com.jd.un.push.prefs.PushSettings;

public class PushClient {
    private static Context appContext;

    private static final String logTag = "a";

    // -1 时从配置中读取环境
    private static int environment = -1;

    public interface IdProvider {
        String getId();
    }

    private static IdProvider idProvider;

    public static void init(Context context) {
        // Missing credentials make init return silently, leaving appContext null.
        if (CommonUtil2.getAppId(context) == null) {
            return;
        }
        if (CommonUtil2.getAppSecret(context) == null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        // The logger is called on every access, with an empty message unless the context is
        // missing.
        LogcatLogger.getInstance().error(
                logTag,
                appContext == null ? "mContext" + "不允许为null!" : "");
        return appContext;
    }

    public static int getEnvironment() {
        return environment;
    }

    /**
     * 注册设备接口。
     *
     * @param deviceType 推送平台。
     * @param uuid       设备唯一标识。
     */
    public static void registerDevice(int deviceType, String uuid) {
        PushSettings.getInstance().setRegisterDtAction(true);
        CommonUtil2.sendRegisterRequest(getContext(), deviceType, uuid, (short) 1001);
    }

    /**
     * 设备绑定接口。
     *
     * @param deviceType  推送平台。
     * @param uuid        设备唯一标识。
     * @param deviceToken 设备token。
     */
    public static void bindClient(int deviceType, String uuid, String deviceToken) {
        LogcatLogger.getInstance().debugFormat(logTag, "bind client, device:%s,clientId:%s,deviceToken:%s",
                deviceType, uuid, deviceToken);
        // The bind flag is set before the request is handed off, so it is already true while the
        // request is pending or if the send later fails.
        PushSettings.getInstance().setBindPinAction(true);
        CommonUtil2.sendPinBindRequest(getContext(), deviceType, uuid, deviceToken, (short) 1003);
    }

    /**
     * 解绑设备接口。
     *
     * @param deviceType  推送平台。
     * @param uuid        设备唯一标识。
     * @param deviceToken 设备token。
     */
    public static void unbindClient(int deviceType, String uuid, String deviceToken) {
        PushSettings.getInstance().setUnBindPinAction(true);
        // Unbinding reuses the bind request helper and differs only in the command code passed.
        CommonUtil2.sendPinBindRequest(getContext(), deviceType, uuid, deviceToken, (short) 1005);
    }

    public static void sendMessageAck(int deviceType, String flowId, String echo, String msgId, int msgType) {
        // The acknowledgement combines the configured app id and the pin stored in PushSettings
        // with the message fields.
        String appId = CommonUtil2.getAppId(getContext());
        String pin = PushSettings.getInstance().getPin();
        CommonUtil2.reportOpenEvent(getContext(), deviceType, appId, flowId, msgId, pin, (short) 1007, echo, msgType);
    }

    public static void sendMessage(TokenListener listener) {
        // This only fetches a token and delivers it to the listener; nothing is sent here.
        CommonUtil2.fetchFcmToken(listener);
    }

    /**
     * 删除注册设备信息
     *
     * @param deviceType
     * @param deviceToken
     */
    public static void unregisterDevice(int deviceType, String deviceToken) {
        // Unregistering clears the register action flag, the reverse of what registerDevice sets.
        PushSettings.getInstance().setRegisterDtAction(false);
        CommonUtil2.sendUnregisterRequest(getContext(), deviceType, deviceToken, (short) 1009);
    }

    /**
     * 关闭推送功能
     */
    public static void disablePushService() {
        // Disabling is done by passing false to PushSettings.onAppResume.
        PushSettings.getInstance().onAppResume(false);
    }

    public static String getClientId() {
        // Returns an empty string while no id provider is set.
        return idProvider == null ? "" : idProvider.getId();
    }
}
