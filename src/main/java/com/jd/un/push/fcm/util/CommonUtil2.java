/*
 * Collects helpers for the push client: reading manifest metadata and package details, and
 * composing the small JSON requests that pass through MessageFactory2 to SocketClient for
 * registration, pin binding, open reports and unregistration. Each send helper puts the keys the
 * matching MessageBuilder method reads, builds a MessagePage for the given command code, and hands
 * it to SocketClient.send with the app id. It also fetches the FCM token through a callback and
 * assembles a device id from DeviceIdHelper.
 */
package com.jd.un.push.fcm.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jd.un.push.fcm.net.SocketClient;
import com.jd.un.push.fcm.entity.MessagePage;
import com.jd.un.push.fcm.message.MessageFactory2;
import com.jd.un.push.fcm.log.LogcatLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil2 {
    /**
     * 加载推送APPID
     *
     * @param context apkContext
     * @return string
     */
    public static String getAppId(Context context) {
        // A missing app id is logged and returned as "", which the builders treat as empty and
        // answer with null.
        Object obj = getMetaData(context, "JDPUSH_APPID");
        if (obj == null) {
            LogcatLogger.getInstance().error("CommonUtil", "检查下APPID配置");
            return "";
        } else {
            return obj.toString();
        }
    }

    /**
     * getEnvironment, getUseNotify and getLogSwitch fall back to "0" when their metadata key is
     * absent, and otherwise return the value's text, so a manifest integer 1 becomes "1".
     */
    public static String getEnvironment(Context context) {
        Object obj = getMetaData(context, "PUSH_ENVIR");
        if (obj == null) {
            return "0";
        } else {
            return obj.toString();
        }
    }

    public static String getUseNotify(Context context) {
        Object obj = getMetaData(context, "PUSH_USENOTIFY");
        if (obj == null) {
            return "0";
        } else {
            return obj.toString();
        }
    }

    public static String getLogSwitch(Context context) {
        Object obj = getMetaData(context, "PUSH_LOG");
        if (obj == null) {
            return "0";
        } else {
            return obj.toString();
        }
    }

    /**
     * 加载推送AppSecret
     *
     * @param context apkContext
     * @return String
     */
    public static String getAppSecret(Context context) {
        // Unlike getAppId, a missing secret yields null rather than "". JSONObject.put then drops
        // the appSecret key from any body built with it.
        Object obj = getMetaData(context, "JDPUSH_APPSECRET");
        if (obj == null) {
            LogcatLogger.getInstance().error("CommonUtil", "检查下APP SECRET配置");
            return null;
        } else {
            return obj.toString();
        }
    }

    /**
     * Returns null when the key is absent, the metadata bundle is missing, or the lookup throws.
     * Both exceptions and Errors are caught and logged here.
     */
    public static Object getMetaData(Context context, String name) {
        Object value = null;
        try {
            ApplicationInfo applicationInfo = context
                    .getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo != null ? applicationInfo.metaData : null;
            if (bundle != null) {
                value = bundle.get(name);
            }
        } catch (Exception | Error e) {
            LogcatLogger.getInstance().error("CommonUtil", "getApplicationInfo异常了");
        }
        return value;
    }

    /**
     * 获取包名
     *
     * @param context 环境
     * @return 结果
     */
    public static String getPackageName(Context context) {
        // getPackageName and getVersionName both return "0" when the package cannot be found.
        String pkg = "0";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            pkg = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkg;
    }

    /**
     * 获取版本名
     *
     * @param context c
     * @return v
     */
    public static String getVersionName(Context context) {
        String version = "0";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getOsVersion() {
        // Sends the API level as text, for example "29" on Android 10, not the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }


    /**
     * For example, "42" gives 42, while "4.2", "" or null make parseInt throw and give alt.
     */
    public static int parseIntOr(String str, int alt) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return alt;
        }
    }


    /**
     * 发送绑定或者解绑消息
     *
     * @param context              上下文
     * @param deviceTokenSrc       deviceToken来源
     * @param registerId           pin
     * @param deviceToken          deviceToken
     * @param command              command
     */
    public static void sendPinBindRequest(Context context, int deviceTokenSrc, String registerId, String deviceToken, short command) {
        // Both the pin and the token must be non-empty before anything is built. The keys pin,
        // deviceToken and DEVMODLE are those buildPinBind and buildPinUnbind require, and command
        // selects which of the two runs.
        if (TextUtils.isEmpty(registerId) || TextUtils.isEmpty(deviceToken)) {
            LogcatLogger.getInstance().error("CommonUtil", "clientId或者deviceToken为空 ");
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("pin", registerId);
            message.put("deviceToken", deviceToken);
            message.put("DEVMODLE", deviceTokenSrc);
            MessagePage mp = MessageFactory2.getInstance().buildMessage(context, command, message.toString());
            SocketClient.getInstance().send(context, mp, deviceTokenSrc, getAppId(context));
        } catch (Exception e) {
            LogcatLogger.getInstance().error("CommonUtil", "绑定或者解绑失败");
        }

    }

    /**
     * 注册
     *
     * @param context              上下文
     * @param deviceTokenSrc       deviceToken来源
     * @param deviceToken          deviceToken
     * @param optionCode           command
     */
    public static void sendRegisterRequest(Context context, int deviceTokenSrc, String deviceToken, short optionCode) {
        // Notification state is sampled before the token check and put as pushEnable 1 or 0.
        boolean pushEnable = NotificationChecker.isNotificationEnabled(context);
        int ps = pushEnable ? 1 : 0;
        LogcatLogger.getInstance().error("CommonUtil", "注册数据统一处理----------------");
        // An empty token stops registration before any message is built. deviceToken and DEVMODLE
        // are the keys buildDeviceRegister requires.
        if (TextUtils.isEmpty(deviceToken)) {
            LogcatLogger.getInstance().error("CommonUtil", "deviceToken为空 注册失败");
            return;
        }
        LogcatLogger.getInstance().error("CommonUtil", "deviceToken" + deviceToken);
        try {
            JSONObject message = new JSONObject();
            message.put("deviceToken", deviceToken);
            message.put("DEVMODLE", deviceTokenSrc);
            message.put("pushEnable", ps);
            MessagePage mp = MessageFactory2.getInstance().buildMessage(context, optionCode, message.toString());
            SocketClient.getInstance().send(context, mp, deviceTokenSrc, getAppId(context));
        } catch (Exception e) {
            LogcatLogger.getInstance().error("CommonUtil", "注册DT失败");
        }

    }


    /**
     * 点击上报统一处理
     *
     * @param context              上下文
     * @param deviceTokenSrc       deviceToken来源
     * @param appid                appid
     * @param flowid               flowid
     * @param messageId            msgId
     * @param deviceToken          deviceToken
     * @param optionCode           command
     * @param echo                 echo
     * @param messageType          msgType
     */
    public static void reportOpenEvent(Context context,int deviceTokenSrc, String appid, String flowid,String messageId, String deviceToken, short optionCode,String echo,int messageType){
        try {
            // These keys match what buildGenericRequest reads with optString, so the int
            // deviceTokenSrc comes back as text. Only JSONException is caught here.
            JSONObject message = new JSONObject();
            message.put("flowId", flowid);
            message.put("appid", appid);
            message.put("deviceTokenSrc", deviceTokenSrc);
            message.put("deviceToken", deviceToken);
            message.put("msgId", messageId);
            message.put("echo", echo);
            message.put("msgType", messageType);
            MessagePage mp = MessageFactory2.getInstance().buildMessage(context, optionCode, message.toString());
            SocketClient.getInstance().send(context, mp, deviceTokenSrc, getAppId(context));
        } catch (JSONException e) {
            LogcatLogger.getInstance().error("CommonUtil", "recordOpenPush失败");
        }

    }



    /**
     * 获取FCM Token
     *
     * @param listener TokenListener
     */
    public static void fetchFcmToken(final TokenListener listener) {
        // When the task completes, the listener gets the token on success or "" otherwise; a null
        // listener is skipped.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull com.google.android.gms.tasks.Task<InstanceIdResult> task) {
                String token = "";
                if (task.isSuccessful()) {
                    InstanceIdResult instanceIdResult = task.getResult();
                    token = instanceIdResult.getToken();
                }
                if (listener != null) {
                    listener.onTokenReceived(token);
                }
            }
        });
    }

    /**
     * 获取设备ID
     *
     * @param context context
     * @return string
     */
    public static String getDeviceId(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int perm = pm.checkPermission(Manifest.permission.READ_PHONE_STATE, packageName);
        // A device id is returned only when READ_PHONE_STATE is granted and the built id has a
        // non-empty part on each side of a dash, as in "3512-aabbcc". Otherwise the result is "".
        if (perm == PackageManager.PERMISSION_GRANTED &&
                !TextUtils.isEmpty(DeviceIdHelper.buildDeviceId(context)) &&
                DeviceIdHelper.isCompositeId(DeviceIdHelper.buildDeviceId(context))) {
            return DeviceIdHelper.buildDeviceId(context);
        } else {
            return "";
        }
    }


    public static void sendUnregisterRequest(Context context, int deviceTokenSrc, String deviceToken, short optionCode) {
        try {
            JSONObject message = new JSONObject();
            // appSecret, appid and deviceToken are the keys buildAppCredentials reads. A null
            // secret is dropped by put, so that builder then returns null.
            message.put("appSecret", CommonUtil2.getAppSecret(context));
            message.put("appid", CommonUtil2.getAppId(context));
            message.put("deviceToken", deviceToken);
            MessagePage mp = MessageFactory2.getInstance().buildMessage(context, optionCode, message.toString());
            SocketClient.getInstance().send(context, mp, deviceTokenSrc, CommonUtil2.getAppId(context));
        } catch (JSONException e) {
            // do nothing
        }
    }

    public static String getBlankValue() {
        return "";
    }

    public static String getSdkVersion(Context context) {
        // Fixed SDK version sent as sdkVersion during registration; the context is not consulted.
        return "1.0.20";
    }
}
