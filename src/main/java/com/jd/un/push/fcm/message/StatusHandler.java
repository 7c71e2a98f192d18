/*
 * Applies the server's reply to a sent command to the push state stored in PushSettings. Each
 * handler parses the response's status field: 0 means success and saves state derived from the
 * original request, and -1 means failure and resets the matching flag. Any other value, or text
 * that is not a JSON object, changes nothing. The handlers share one lazily created,
 * double-checked singleton.
 */
package com.jd.un.push.fcm.message;

import android.content.Context;

import com.jd.un.push.fcm.log.LogcatLogger;
import com.jd.un.push.fcm.log.Logger;
import com.jd.un.push.prefs.PushSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusHandler {

    private static final String TAG = "b";

    private static volatile StatusHandler instance;

    private Logger logger;

    private StatusHandler() {

        logger = LogcatLogger.getInstance();
    }

    /**
     * 获取StatusHandler单例对象
     *
     * @return 单例对象
     */
    public static StatusHandler getInstance() {
        if (instance == null) {
            synchronized (StatusHandler.class) {
                if (instance == null) {
                    instance = new StatusHandler();
                }
            }
        }
        return instance;
    }


    /**
     * On success the token is taken from the request, not the response, and saved with a refreshed
     * app version, update time, notification switch and OS version. For example, request
     * {"deviceToken":"t1"} with response {"status":0} stores t1 and marks registration true.
     */
    public void handleRegisterResult(Context context, int deviceTokenSrc, String request, String response, String clientId) {
        if ((isSuccessStatus(response))) {
            String dt = getJsonString(request, "deviceToken", "");
            PushSettings.getInstance().setRegisterDtState(true);
            PushSettings.getInstance().setDeviceToken(dt);
            PushSettings.getInstance().updateAppVersion();
            PushSettings.getInstance().updateDtUpdateTime();
            PushSettings.getInstance().updateNotificationSwitch();
            PushSettings.getInstance().updateOsVersion();
            LogcatLogger.getInstance().error(TAG, "save_dt:" + dt);
        } else if (isFailureStatus(response)) {
            PushSettings.getInstance().setRegisterDtState(false);
        }
    }


    /**
     * Success clears the bound flag, the unbind-action flag and the stored pin; failure sets both
     * flags back to true.
     */
    public void handlePinRemoval(Context context, int deviceTokenSrc, String request, String response, String clientId) {
        if ((isSuccessStatus(response))) {
            PushSettings.getInstance().setBindPinState(false);
            PushSettings.getInstance().setUnBindPinAction(false);
            PushSettings.getInstance().setPin("");
            LogcatLogger.getInstance().error(TAG, "remove_save_pin");
        } else if (isFailureStatus(response)) {
            PushSettings.getInstance().setBindPinState(true);
            PushSettings.getInstance().setUnBindPinAction(true);
        }
    }

    /**
     * Success forgets the stored token and marks it unregistered; failure marks it registered
     * again.
     */
    public void handleTokenRemoval(String request, String response) {
        if ((isSuccessStatus(response))) {
            PushSettings.getInstance().setRegisterDtState(false);
            PushSettings.getInstance().setDeviceToken("");
            LogcatLogger.getInstance().error(TAG, "remove_save_dt");
        } else if (isFailureStatus(response)) {
            PushSettings.getInstance().setRegisterDtState(true);
        }
    }


    /**
     * Success records the pin read from the request, marks it bound and refreshes the version and
     * notification details; failure only clears the bound flag.
     */
    public void handlePinBindResult(Context context, int deviceTokenSrc, String request, String response, String clientId) {
        if ((isSuccessStatus(response))) {
            String pin = getJsonString(request, "pin", "");
            PushSettings.getInstance().setBindPinState(true);
            PushSettings.getInstance().setPin(pin);
            PushSettings.getInstance().updateAppVersion();
            PushSettings.getInstance().updateNotificationSwitch();
            PushSettings.getInstance().updateOsVersion();
            LogcatLogger.getInstance().error(TAG, "save_pin:" + pin);
        } else if (isFailureStatus(response)) {
            PushSettings.getInstance().setBindPinState(false);
        }
    }

    /**
     * 定义空操作
     *
     * @param deviceTokenSrc src
     * @param request        request
     * @param response       response
     * @param clientId       clientId
     */
    public void handleNoOp(Context context, int deviceTokenSrc, String request, String response, String clientId) {
        ;
    }


    /**
     * optInt yields 0 when status is absent or not numeric, so a JSON object without a status
     * counts as success. Text that does not parse returns false.
     */
    private boolean isSuccessStatus(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = (jsonObject.optInt("status") == 0);
            return isSuccess;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Only a status of exactly -1 counts as failure. A status of 5, for example, is neither
     * success nor failure, so the handlers leave every flag as it was.
     */
    private boolean isFailureStatus(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isFailured = (jsonObject.optInt("status") == -1);
            return isFailured;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * optString returns "" for a missing key, so defaultValue is used only when the text does not
     * parse as JSON.
     */
    private String getJsonString(String response, String name, String defaultValue) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            return jsonObject.optString(name);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

}
