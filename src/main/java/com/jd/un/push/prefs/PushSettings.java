/*
 * Persists push registration settings in PreferenceStore and decides, when the app resumes, which
 * unbind, unregister, register and bind calls to send through PushClient. Typed getters fall back
 * to a default when a value is missing or has another type. The pin and the device token are saved
 * as encrypted hex. onAppResume compares each action flag with its matching success flag to choose
 * retries, calls unbindPinAndDt and then syncRegistration. syncRegistration waits for a token and
 * uses isDtChanged and isPinChanged to skip calls when nothing differs from the stored baselines.
 * Every accessor is synchronized on the shared instance; onAppResume is not.
 */
package com.jd.un.push.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.jd.un.push.fcm.PushClient;
import com.jd.un.push.fcm.log.LogcatLogger;
import com.jd.un.push.fcm.util.AesEcbCipher;
import com.jd.un.push.fcm.util.CommonUtil2;
import com.jd.un.push.fcm.util.NotificationChecker;
import com.jd.un.push.fcm.util.PreferenceStore;
import com.jd.un.push.fcm.util.TokenListener;

/**
 * 配置信息存储类：
 * 1）应用操作系统版本更新
 * 2）应用版本号更新
 * 3）用户PIN更新
 * 4）用户通知栏开关更新
 * 5）设备唯一标识更新
 * 6）激活/绑定PIN/反激活/反绑定PIN状态
 * 7）本地状态和远程状态同步
 */
public class PushSettings {
    private PushSettings() {
    }

    /**
     * Eagerly created singleton. All state lives in preferences, so the instance itself holds
     * none.
     */
    private static final PushSettings instance = new PushSettings();

    public static PushSettings getInstance() {
        return instance;
    }

    /**
     * 获取API上下文信息
     *
     * @return Context
     */
    private Context getContext() {
        // Every read and write goes through PushClient's context, so PushClient must hold a
        // context before any method here is used.
        return PushClient.getContext();
    }

    /**
     * 更新标识：
     * push_os_language
     * 存储系统语言
     */
    public synchronized void setOsLanguage(String language) {
        PreferenceStore.getInstance().saveValue(getContext(), "push_os_language", language);
    }

    /**
     * 更新标识：
     * push_os_language
     * 获取系统语言
     *
     * @return String
     */
    public synchronized String getOsLanguage() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_os_language", "");
        // A missing value or a non-string value yields an empty string; the other typed getters
        // below follow the same pattern with their own defaults.
        return (value instanceof String) ? (String) value : "";
    }

    /**
     * 更新标识：
     * push_os_ver
     * 更新Android系统版本号
     */
    public synchronized void updateOsVersion() {
        String version = CommonUtil2.getOsVersion();
        // The stored value is the baseline that isPinChanged and isDtChanged compare with the
        // current OS version. Nothing in this class calls this updater, so until a caller does,
        // both checks see a change.
        PreferenceStore.getInstance().saveValue(getContext(), "push_os_ver", version);
    }

    /**
     * 更新标识：
     * push_os_ver
     * 获取Android系统版本号
     *
     * @return String
     */
    public synchronized String getOsVersion() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_os_ver", "");
        return (value instanceof String) ? (String) value : "";
    }

    /**
     * 更新标识：
     * push_app_ver
     *
     * 更新APP版本号
     */
    public synchronized void updateAppVersion() {
        String version = CommonUtil2.getVersionName(getContext());
        // This is the app-version baseline for the same checks. While nothing is stored,
        // getAppVersion returns an empty string, which differs from any non-empty current version
        // name.
        PreferenceStore.getInstance().saveValue(getContext(), "push_app_ver", version);
    }

    /**
     * 更新标识：
     * push_app_ver
     *
     * 获取APP版本号
     *
     * @return String
     */
    public synchronized String getAppVersion() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_app_ver", "");
        return (value instanceof String) ? (String) value : "";
    }

    /**
     * 更新标识：
     * push_pin
     * 存储PIN到本地
     *
     * @param pin
     */
    public synchronized void setPin(String pin) {
        String value = "";
        // A null or empty pin is saved as an empty string without encryption, which clears the
        // stored pin.
        if (!TextUtils.isEmpty(pin)) {
            value = AesEcbCipher.encryptToHex(pin);
        }
        PreferenceStore.getInstance().saveValue(getContext(), "push_pin", value);
    }

    /**
     * 更新标识：
     * push_pin
     * 获取PIN
     *
     * @return String
     */
    public synchronized String getPin() {
        Object pin = PreferenceStore.getInstance().loadValue(getContext(), "push_pin", "");
        String value = (pin instanceof String) ? (String) pin : "";
        // The stored hex is decrypted on every read; setPin never writes a non-empty pin in plain
        // text.
        return AesEcbCipher.decryptFromHex(value);
    }

    /**
     * 更新标识：
     * push_dt
     * 存储设备唯一标识到本地
     *
     * @param dt
     */
    public synchronized void setDeviceToken(String dt) {
        String value = "";
        // Same rule as setPin: an empty token clears the stored value, and anything else is saved
        // encrypted.
        if (!TextUtils.isEmpty(dt)) {
            value = AesEcbCipher.encryptToHex(dt);
        }
        PreferenceStore.getInstance().saveValue(getContext(), "push_dt", value);
    }

    /**
     * 更新标识：
     * push_dt
     *
     * 获取设备唯一标识
     *
     * @return String
     */
    public synchronized String getDeviceToken() {
        Object pin = PreferenceStore.getInstance().loadValue(getContext(), "push_dt", "");
        String value = (pin instanceof String) ? (String) pin : "";
        return AesEcbCipher.decryptFromHex(value);
    }

    /**
     * 更新标识：
     * push_notifaction_switch
     * 更新开关状态到本地
     */
    public synchronized void updateNotificationSwitch() {
        // Snapshots whether notifications are enabled now, as the baseline that both change checks
        // compare against.
        boolean newValue = NotificationChecker.isNotificationEnabled(getContext());
        PreferenceStore.getInstance().saveValue(getContext(), "push_notifaction_switch", newValue);
    }

    /**
     * 更新标识：
     * push_notifaction_switch
     *
     * 获取通知开关状态
     *
     * @return boolean
     */
    public synchronized boolean isNotificationSwitchOn() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_notifaction_switch", true);
        // Defaults to true when nothing is stored, so a device with notifications enabled sees no
        // change before the first snapshot.
        return (value instanceof Boolean) ? (Boolean) value : true;
    }

    /**
     * 更新标识：
     * push_dt_update_time
     *
     * 更新最新时间到本地
     */
    public synchronized void updateDtUpdateTime() {
        long timeStamp = System.currentTimeMillis();
        // The ten-day rule in isDtChanged measures from this timestamp.
        PreferenceStore.getInstance().saveValue(getContext(), "push_dt_update_time", timeStamp);
    }

    /**
     * 更新标识：
     * push_dt_update_time
     *
     * 获取最新时间
     *
     * @return long
     */
    public synchronized long getDtUpdateTime() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_dt_update_time", 0L);
        // Returns 0 when nothing was saved, so the ten-day check in isDtChanged stays true until a
        // time is stored.
        return (value instanceof Long) ? (Long) value : 0L;
    }

    /**
     * 更新标识：
     * push_register_dt_state
     *
     * 更新注册成功状态到本地
     *
     * @param state
     */
    public synchronized void setRegisterDtState(boolean state) {
        // onAppResume pairs this success flag with the register action flag. An action without
        // state forces a re-registration, and a state without action triggers a device
        // unregistration retry.
        PreferenceStore.getInstance().saveValue(getContext(), "push_register_dt_state", state);
    }

    /**
     * 更新标识：
     * push_register_dt_state
     *
     * 获取注册成功状态
     *
     * @return boolean
     */
    public synchronized boolean isRegisterDtState() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_register_dt_state", false);
        return (value instanceof Boolean) ? (Boolean) value : false;
    }

    /**
     * 更新标识：
     * push_bind_pin_state
     *
     * 更新绑定PIN成功状态到本地
     *
     * @param state
     */
    public synchronized void setBindPinState(boolean state) {
        // onAppResume pairs this flag with the bind action flag: an action set without this state
        // forces a rebind.
        PreferenceStore.getInstance().saveValue(getContext(), "push_bind_pin_state", state);
    }

    /**
     * 更新标识：
     * push_bind_pin_state
     *
     * 获取绑定PIN成功状态
     *
     * @return boolean
     */
    public synchronized boolean isBindPinState() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_bind_pin_state", false);
        return (value instanceof Boolean) ? (Boolean) value : false;
    }

    /**
     * 更新标识：
     * push_register_dt_action
     *
     * 更新注册动作到本地
     *
     * @param state
     */
    public synchronized void setRegisterDtAction(boolean state) {
        PreferenceStore.getInstance().saveValue(getContext(), "push_register_dt_action", state);
    }

    /**
     * 更新标识：
     * push_register_dt_action
     *
     * 获取注册动作
     *
     * @return boolean
     */
    public synchronized boolean isRegisterDtAction() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_register_dt_action", false);
        return (value instanceof Boolean) ? (Boolean) value : false;
    }

    /**
     * 更新标识：
     * push_bind_pin_action
     *
     * 更新绑定PIN动作到本地
     */
    public synchronized void setBindPinAction(boolean state) {
        PreferenceStore.getInstance().saveValue(getContext(), "push_bind_pin_action", state);
    }

    /**
     * 更新标识：
     * push_bind_pin_action
     *
     * 获取绑定PIN动作
     *
     * @return boolean
     */
    public synchronized boolean isBindPinAction() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_bind_pin_action", false);
        return (value instanceof Boolean) ? (Boolean) value : false;
    }

    /**
     * 更新标识：
     * push_un_bind_pin_action
     *
     * 更新反绑定PIN动作到本地
     */
    public synchronized void setUnBindPinAction(boolean state) {
        // When this is true and at least one register or bind flag is also set, onAppResume
        // retries unbinding the pin.
        PreferenceStore.getInstance().saveValue(getContext(), "push_un_bind_pin_action", state);
    }

    /**
     * 更新标识：
     * push_un_bind_pin_action
     *
     * 获取反绑定PIN动作
     *
     * @return boolean
     */
    public synchronized boolean isUnBindPinAction() {
        Object value = PreferenceStore.getInstance().loadValue(getContext(), "push_un_bind_pin_action", false);
        return (value instanceof Boolean) ? (Boolean) value : false;
    }

    /**
     * override onResume:
     * 1）强制更新dt,pin
     * 2）根据激活/绑定PIN/反激活/反绑定PIN状态处理业务逻辑
     *
     * @param isForceUpdate
     */
    public void onAppResume(boolean isForceUpdate) {
        LogcatLogger.getInstance().error("ghy","--> run onResume");
        boolean isNeedRetryUnDt = false;
        boolean isNeedRetryUnPin = false;
        boolean isForceRegisterDt = false;
        boolean isForceBindPin = false;
        // Register and bind start as allowed, and the rules below mostly switch them off. isBinPin
        // is set back to true whenever no device unregistration is pending.
        boolean isRegisterDt = true;
        boolean isBinPin = true;

        // 强制更新
        if (isForceUpdate) {
            // A forced update ignores every flag and ends up registering the device and binding
            // unconditionally once a token arrives.
            syncWithServer(false);
            return;
        }

        // When all four register and bind flags are false, nothing is retried, including a pending
        // unbind action.
        if (isBindPinAction() ||
                isBindPinState() ||
                isRegisterDtAction() ||
                isRegisterDtState()
        ) {
            if (isUnBindPinAction()) {
                isNeedRetryUnPin = true;
                LogcatLogger.getInstance().error("ghy","--> 触发了反注册pin的操作,但是反注册未成功-->  isNeedRetryUnPin = true");
            }

            // A register action cleared while the registered state is still set counts as an
            // unregistration that did not complete.
            if (!isRegisterDtAction() && isRegisterDtState()) {
                isNeedRetryUnDt = true;
                LogcatLogger.getInstance().error("ghy","--> 触发了反注册dt的操作,但是反注册未成功-->  isNeedRetryUnDt = true");
            }

            if (isRegisterDtAction() && (!isRegisterDtState())) {
                isForceRegisterDt = true;
            }

            if (isBindPinAction() && (!isBindPinState())) {
                isForceBindPin = true;
            }

            // A pending device unregistration blocks both register and bind, so syncRegistration
            // sends neither call in that case.
            if (isNeedRetryUnDt) {
                isRegisterDt = false;
                isBinPin = false;
            }else{
                isBinPin = true;
            }

            // Registering and binding stay allowed only while their action flag is set. Example:
            // register action true with state false, bind action true with state false, and no
            // unbind action give force-register, force-bind, isRegisterDt and isBinPin all true.
            if (!isRegisterDtAction()) {
                isRegisterDt = false;
            }

            if (!isBindPinAction()) {
                isBinPin = false;
            }

            // 先做一次反注册
            unbindPinAndDt(isNeedRetryUnDt, isNeedRetryUnPin);

            // 再注册
            syncRegistration(true, isForceRegisterDt, isForceBindPin, isRegisterDt, isBinPin);

            LogcatLogger.getInstance().error("ghy",isNeedRetryUnDt + ":" + isNeedRetryUnPin + ":"
                    + isForceRegisterDt + ":" + isForceBindPin + ":"
                    + isRegisterDt + ":" + isBinPin);

        } else {
            LogcatLogger.getInstance().error("ghy","--> 默认状态不做处理");
        }

    }

    /**
     * 解绑PIN和DT
     *
     * @param isNeedRetryUnDt
     * @param isNeedRetryUnPin
     */
    private void unbindPinAndDt(final boolean isNeedRetryUnDt, final boolean isNeedRetryUnPin) {
        // Uses the stored, decrypted token and pin, which are the values last saved rather than
        // fresh ones.
        String dtString = getDeviceToken();
        String pinString = getPin();
        // Device unregistration takes precedence and also unbinds. The pin-only unbind runs only
        // when no device retry is needed.
        if (isNeedRetryUnDt) {
            PushClient.unbindClient(2, pinString, dtString);
            PushClient.unregisterDevice(2, dtString);
            LogcatLogger.getInstance().error("ghy","un bind pin and dt");
        } else if (isNeedRetryUnPin) {
            PushClient.unbindClient(2, pinString, dtString);
            LogcatLogger.getInstance().error("ghy","un bind pin");
        }
    }

    /**
     * 注册激活PIN/DT
     *
     * @param isRegisterDt
     * @param isForceRegisterDt
     * @param isForceBindPin
     * @param isNeedRegisterDt
     * @param isNeedBindPin
     */
    private void syncRegistration(final boolean isRegisterDt, final boolean isForceRegisterDt, final boolean isForceBindPin, final boolean isNeedRegisterDt, final boolean isNeedBindPin) {
        // All decisions happen in onTokenReceived, so nothing is sent until PushClient delivers a
        // token; the flags are captured as final parameters.
        PushClient.sendMessage(new TokenListener() {
            @Override
            public void onTokenReceived(String token) {
                String localDt = getDeviceToken();
                String localPin = getPin();
                // The client id from PushClient is the value that gets bound and the one compared
                // with the stored pin.
                String pin = PushClient.getClientId();
                if (isRegisterDt) {
                    // A force flag or a detected change triggers registration, but a false
                    // isNeedRegisterDt vetoes it.
                    boolean isDtChanged = isForceRegisterDt || isDtChanged(localDt, token);

                    isDtChanged &= isNeedRegisterDt;

                    boolean isPinChange = isForceBindPin || isPinChanged(localPin, pin);

                    // A device re-registration always forces a rebind too, again subject to
                    // isNeedBindPin. Example: the token differs from the stored one, nothing is
                    // forced and both need flags are true, so the device registers and then binds
                    // even though the pin is unchanged.
                    isPinChange = isPinChange || isDtChanged;

                    isPinChange &= isNeedBindPin;

                    if (isDtChanged) {
                        // 注册设备到推送平台
                        PushClient.registerDevice(2, token);
                    }

                    if (isPinChange) {
                        PushClient.bindClient(2, pin, token);
                    }

                    LogcatLogger.getInstance().error("ghy","update dt and pin");
                } else {
                    // 注册设备到推送平台
                    PushClient.registerDevice(2, token);
                    PushClient.bindClient(2, pin, token);
                }
            }
        });
    }

    /**
     * 同步激活PIN/DT
     *
     * @param register
     */
    private void syncWithServer(boolean register) {
        // Forces nothing but lets both operations through. With register false, syncRegistration
        // skips the change checks entirely.
        syncRegistration(register, false, false, true, true);
    }

    /**
     * 判断PIN状态：
     * 1）APP版本号
     * 2）OS版本号
     * 3）开关状态
     *
     * @param localPin
     * @param pin
     * @return boolean
     */
    private boolean isPinChanged(String localPin, String pin) {
        boolean isVersionChanged = false;
        boolean isNeedUpdate = false;
        boolean isOsVersionChanged = false;
        boolean isNotificationChanged = false;

        // Reports a change when the pin, the app version, the OS version or the notification
        // switch differs from what was stored; any single difference is enough.
        String lastAppVersion = getAppVersion();
        String lastOsVersion = getOsVersion();
        boolean lastNotificationStatus = isNotificationSwitchOn();

        String currentVersion = CommonUtil2.getVersionName(getContext());
        String currentOsVersion = CommonUtil2.getOsVersion();
        boolean currentNotificationStatus = NotificationChecker.isNotificationEnabled(getContext());

        // TextUtils.equals treats two nulls as equal, so a missing stored value and a missing
        // client id count as unchanged.
        if (!TextUtils.equals(localPin, pin)) {
            isNeedUpdate = true;
        }

        isVersionChanged = !TextUtils.equals(lastAppVersion, currentVersion);
        isOsVersionChanged = !TextUtils.equals(lastOsVersion, currentOsVersion);

        if (lastNotificationStatus != currentNotificationStatus) {
            isNotificationChanged = true;
        }

        LogcatLogger.getInstance().error("JDPushHelper", "pin:" + isNotificationChanged + ":" + isNeedUpdate + ":" + isVersionChanged + ":" + isOsVersionChanged);

        if (isNotificationChanged ||
                isNeedUpdate ||
                isVersionChanged ||
                isOsVersionChanged) {
            return true;
        }

        return false;
    }

    /**
     * 判断DT状态：
     * 1）APP版本号
     * 2）OS版本号
     * 3）开关状态
     * 4）10天更新DT
     *
     * @param localDt
     * @param dt
     * @return boolean
     */
    private boolean isDtChanged(String localDt, String dt) {
        boolean isNeedUpdate = false;
        boolean isVersionChanged = false;
        boolean isOsVersionChanged = false;
        boolean isNeedUpdateByTimeStamp = false;
        boolean isNotificationChanged = false;

        // Runs the same checks as isPinChanged, applied to the token, plus one more: more than ten
        // days since the stored update time counts as a change.
        long lastTimeStamp = getDtUpdateTime();

        String lastAppVersion = getAppVersion();
        String lastOsVersion = getOsVersion();
        boolean lastNotificationStatus = isNotificationSwitchOn();

        String currentVersion = CommonUtil2.getVersionName(getContext());
        String currentOsVersion = CommonUtil2.getOsVersion();
        long currentCal = System.currentTimeMillis();
        boolean currentNotificationStatus = NotificationChecker.isNotificationEnabled(getContext());

        // Example: a stored time of 0 (never saved) always exceeds ten days. A time saved 9 days
        // ago does not, and one saved 11 days ago does.
        if (currentCal - lastTimeStamp > sMILLIS_TEN_DAY) {
            isNeedUpdateByTimeStamp = true;
        }

        if (!TextUtils.equals(localDt, dt)) {
            isNeedUpdate = true;
        }

        isVersionChanged = !TextUtils.equals(lastAppVersion, currentVersion);
        isOsVersionChanged = !TextUtils.equals(lastOsVersion, currentOsVersion);
        if (lastNotificationStatus != currentNotificationStatus) {
            isNotificationChanged = true;
        }

        LogcatLogger.getInstance().error("JDPushHelper", "dt:" + isNotificationChanged + ":" + isNeedUpdateByTimeStamp + ":" + isNeedUpdate + ":" + isVersionChanged + ":" + isOsVersionChanged + ":" + localDt);

        if (isNotificationChanged ||
                isNeedUpdateByTimeStamp ||
                isNeedUpdate ||
                isVersionChanged ||
                isOsVersionChanged) {
            return true;
        }

        return false;
    }

    /**
     * 10 × 86,400,000 ms. The check in isDtChanged is strictly greater, so exactly ten days does
     * not yet count as stale.
     */
    private static final long sMILLIS_TEN_DAY = 864000000L; // 10天
}
