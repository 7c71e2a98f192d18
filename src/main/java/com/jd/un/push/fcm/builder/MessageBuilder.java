/*
 * Turns a JSON request string into a MessagePage for an outgoing command. Each builder sets a
 * command code, parses the input, adds app metadata and device details from CommonUtil2, and
 * stores the resulting JSON text as the page body. The builders return null instead of throwing
 * when a required key is missing, a check fails, or the app id is not an integer.
 * MessageFactory2.buildMessage chooses which builder runs for each code.
 */
package com.jd.un.push.fcm.builder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jd.un.push.fcm.entity.MessagePage;
import com.jd.un.push.fcm.util.CommonUtil2;
import com.jd.un.push.fcm.util.DigitPatterns;
import com.jd.un.push.fcm.util.NetworkHelper;
import com.jd.un.push.fcm.util.NotificationChecker;
import com.jd.un.push.fcm.log.LogcatLogger;
import com.jd.un.push.prefs.PushSettings;

import org.json.JSONObject;

public class MessageBuilder {

    private static final String TAG = "a";

    private MessageBuilder() {
    }

    /**
     * 构造设备登录指令
     *
     * @param context 上下文
     * @param str     内容
     * @return 结果
     */
    public static MessagePage buildDeviceRegister(Context context, String str) {
        MessagePage page = new MessagePage();
        page.setCommand((short) 1001);
        String appSecret = "";
        // Notification state is read outside the try, so an exception here propagates rather than
        // yielding null; true is sent as pushEnable 1 and false as 0.
        boolean pushEnable = NotificationChecker.isNotificationEnabled(context);
        int ps = pushEnable ? 1 : 0;
        try {
            String appId = CommonUtil2.getAppId(context);
            appSecret = CommonUtil2.getAppSecret(context);
            String osLanguage = PushSettings.getInstance().getOsLanguage();
            // deviceToken and an integer DEVMODLE are required: a missing key makes getString or
            // getInt throw JSONException, which the catch turns into null. DEVMODLE is sent as
            // deviceTokenSrc.
            JSONObject jinfo = new JSONObject(str);
            String deviceToken = jinfo.getString("deviceToken");
            int devModle = jinfo.getInt("DEVMODLE");
            // Only appId and deviceToken are checked here. A null appSecret reaches put, which
            // drops the key, so the body then has no appSecret entry.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(deviceToken)) {
                JSONObject jsonObject = new JSONObject();
                // An app id of "1024" becomes the number 1024; a non-numeric id throws
                // NumberFormatException and the method returns null.
                jsonObject.put("appid", Integer.valueOf(appId));
                jsonObject.put("appSecret", appSecret);
                jsonObject.put("deviceToken", deviceToken);
                jsonObject.put("osVersion", CommonUtil2.getOsVersion());
                jsonObject.put("appVersion", CommonUtil2.getVersionName(context));
                jsonObject.put("deviceType", 2);
                jsonObject.put("pkgName", CommonUtil2.getPackageName(context));
                jsonObject.put("uuid", CommonUtil2.getDeviceId(context));
                // getFallbackCode returns 99, so deviceCategory is 99 here.
                LogcatLogger.getInstance().errorFormat(TAG, "====dev_src:%s", DigitPatterns.getFallbackCode());
                jsonObject.put("deviceCategory", DigitPatterns.getFallbackCode());
                jsonObject.put("deviceTokenSrc", devModle);
                jsonObject.put("sdkVersion", CommonUtil2.getSdkVersion(context));
                // deviceBrand carries Build.MODEL, and deviceRom gets the empty string from
                // getBlankValue.
                jsonObject.put("deviceBrand", Build.MODEL);
                jsonObject.put("deviceRom", CommonUtil2.getBlankValue());
                jsonObject.put("language", osLanguage);
                jsonObject.put("pushEnable", ps);
                page.setMsgBody(jsonObject.toString());
                return page;
            }
        } catch (Exception e) {
            // 如果解析异常，返回null
        }
        return null;
    }

    /**
     * 构造PIN绑定指令
     *
     * @return 结果
     */
    public static MessagePage buildPinBind(Context context, String str) {
        MessagePage page = new MessagePage();
        page.setCommand((short) 1003);
        try {
            String appId = CommonUtil2.getAppId(context);
            String appSecret = CommonUtil2.getAppSecret(context);
            // pin, deviceToken and an integer DEVMODLE must all be present. The DEVMODLE read
            // matters only in that a missing or non-integer value throws and yields null.
            JSONObject jinfo = new JSONObject(str);
            String pin = jinfo.getString("pin");
            int devModle = jinfo.getInt("DEVMODLE");
            String deviceToken = jinfo.getString("deviceToken");
            // This builder also rejects a null or empty appSecret, since TextUtils.isEmpty treats
            // null as empty.
            if (!TextUtils.isEmpty(appId)
                    && !TextUtils.isEmpty(deviceToken)
                    && !TextUtils.isEmpty(appSecret)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", Integer.valueOf(appId));
                jsonObject.put("appSecret", appSecret);
                // The pin is trimmed, so " abc " is sent as "abc".
                jsonObject.put("pin", pin.trim());
                jsonObject.put("deviceToken", deviceToken);
                page.setMsgBody(jsonObject.toString());
                return page;
            }
        } catch (Exception e) {
            // 如果解析异常，返回null
        }
        return null;
    }

    /**
     * 构造PIN解绑指令
     *
     * @return 结果
     */
    public static MessagePage buildPinUnbind(Context context, String str) {

        MessagePage page = new MessagePage();

        // Same input rules and body as buildPinBind; only the command code 1005 differs.
        page.setCommand((short) 1005);

        try {

            JSONObject jinfo = new JSONObject(str);
            String pin = jinfo.getString("pin");
            int devModle = jinfo.getInt("DEVMODLE");
            String appId = CommonUtil2.getAppId(context);
            String appSecret = CommonUtil2.getAppSecret(context);
            String deviceToken = jinfo.getString("deviceToken");

            if (!TextUtils.isEmpty(appId)
                    && !TextUtils.isEmpty(deviceToken)
                    && !TextUtils.isEmpty(appSecret)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", Integer.valueOf(appId));
                jsonObject.put("appSecret", appSecret);
                jsonObject.put("pin", pin.trim());
                jsonObject.put("deviceToken", deviceToken);
                page.setMsgBody(jsonObject.toString());
                return page;
            }
        } catch (Exception e) {
            // 如果解析异常，返回null
        }
        return null;
    }

    /**
     * 构造通用指令
     *
     * @param context 环境
     * @param command 指令
     * @param content 内容
     * @return MessagePage
     */
    public static MessagePage buildGenericRequest(Context context, short command, String content) {
        MessagePage page = new MessagePage();
        // The caller's code is kept as given; MessageFactory2 sends both 1007 and 2122 here.
        page.setCommand(command);
        try {
            String appId = CommonUtil2.getAppId(context);
            String appSecret = CommonUtil2.getAppSecret(context);

            JSONObject jinfo = new JSONObject(content);

            // optString and optInt do not throw for missing keys, so absent fields are sent as ""
            // or 0. deviceTokenSrc is read as text, so a stored 2 is sent as "2".
            String flowId = jinfo.optString("flowId");
            String deviceToken = jinfo.optString("deviceToken");
            String echo = jinfo.optString("echo");
            String msgId = jinfo.optString("msgId");
            int msgType = jinfo.optInt("msgType");
            String deviceTokenSrc = jinfo.optString("deviceTokenSrc");
            String networkType = NetworkHelper.getNetworkType(context);

            // An empty appId passes this check but then fails Integer.valueOf, so the catch logs
            // the message and null is returned.
            if (appId != null && flowId != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", Integer.valueOf(appId));
                jsonObject.put("flowId", flowId);
                jsonObject.put("deviceToken", deviceToken);
                jsonObject.put("appSecret", appSecret);
                jsonObject.put("echo", echo);
                jsonObject.put("msgId", msgId);
                jsonObject.put("networkType", networkType);
                jsonObject.put("msgType", msgType);
                jsonObject.put("deviceTokenSrc", deviceTokenSrc);
                page.setMsgBody(jsonObject.toString());
                return page;
            }

        } catch (Exception e) {
            // 如果解析异常，返回null
            Log.e(TAG, "exception=" + e.getMessage());
        }
        return null;

    }


    /**
     * 构造携带appid、deviceToken和appSecret的1009指令
     * @param str 内容
     * @return 结果
     */
    public static MessagePage buildAppCredentials(String str) {
        MessagePage page = new MessagePage();
        page.setCommand((short) 1009);
        try {
            // All three fields come from the input rather than manifest metadata, and each must be
            // non-empty, with appid an integer string. For example,
            // {"appid":"12","deviceToken":"t","appSecret":"s"} yields a body whose appid is the
            // number 12.
            JSONObject jsonObject = new JSONObject(str);
            String appId = jsonObject.optString("appid");
            String deviceToken = jsonObject.optString("deviceToken");
            String appSecret = jsonObject.optString("appSecret");

            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(deviceToken) && !TextUtils.isEmpty(appSecret)) {
                JSONObject jsonObjectData = new JSONObject();
                jsonObjectData.put("appid", Integer.valueOf(appId));
                jsonObjectData.put("deviceToken", deviceToken);
                jsonObjectData.put("appSecret", appSecret);
                page.setMsgBody(jsonObjectData.toString());
                return page;
            }
        } catch (Exception e) {
            // 如果解析异常，返回null
        }
        return null;
    }
}
