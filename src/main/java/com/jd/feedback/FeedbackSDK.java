/*
 * Static entry point that keeps the context, a private Config of app, user and signing values, and
 * the chosen image module; FeedbackApi reads every request field through the getters here. init
 * must be called first: it creates the Config and loads the cached page settings, and until then
 * any getter that reads config throws NullPointerException. The setters write into that Config, so
 * calling init again discards them. pullConfig fetches the page config on the io scheduler and
 * reports on the main thread, tied to a lifecycle.
 */
package com.jd.feedback;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jd.feedback.util.DeviceUtils;
import com.jd.feedback.uuid.UuidManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackSDK {
    public static final String TAG = FeedbackSDK.class.getSimpleName();
    private static Context context;
    private static Config config;
    private static ImageModule imageModule;

    /**
     * onSuccess receives the config JSON produced by FeedbackConfig.fetchConfig.
     */
    public interface ConfigCallback {
        void onSuccess(String config);

        void onFailure();
    }

    public static String getSource() {
        return config.source;
    }

    public static String getExt() {
        return config.ext;
    }

    public enum ImageModule {
        Fresco, Glide
    }

    public static ImageModule getImageModule() {
        return imageModule;
    }

    public static void init(Context context) {
        // Kept as passed in, while FeedbackConfig keeps the application context; the device
        // getters below use this one.
        FeedbackSDK.context = context;
        config = new Config();
        FeedbackConfig.init(context);
    }

    /**
     * 拉取配置，使用Activity或者Fragment的LifecycleOwner
     */
    public static void pullConfig(LifecycleOwner provider, ConfigCallback callback) {
        // Network work and the prefs commit run on io, the callback runs on the main thread, and
        // AutoDispose disposes the subscription at the matching lifecycle end event, so no
        // callback arrives after it.
        FeedbackConfig.fetchConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(provider)))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for network failures, non-200 codes and errors thrown while
                        // building or signing the request.
                        if (callback != null) {
                            callback.onFailure();
                        }
                        Log.w(TAG, "pull config error :" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void setImageModule(ImageModule module) {
        FeedbackSDK.imageModule = module;
    }

    /**
     * Holds the per-app values used in requests; uuid is fetched once, when init creates this
     * object. Fields without an initializer stay null until set, which emptyIfNull turns into ""
     * in requests, except key, which signing needs, and userId and userName, which are then left
     * out of the body.
     */
    static class Config {
        private String secret = "YOUR_SIGN_SECRET";
        private byte[] iv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        private String appId = "YOUR_APP_ID";
        private String clientVersion = "";
        private String source = "Android";
        private String uuid = UuidManager.getUuid();
        private String build;
        private String partner;
        private String key;
        private String appKey;
        private String userId;
        private String userName;
        private String userEmail;
        private String sessionId;
        private String ext;

        /**
         * Private, so only FeedbackSDK creates it, in init.
         */
        private Config() {
        }
    }

    public static void setClientVersion(String clientVersion) {
        config.clientVersion = clientVersion;
    }

    public static void setBuild(String build) {
        config.build = build;
    }

    public static void setPartner(String partner) {
        config.partner = partner;
    }

    public static void setKey(String key) {
        config.key = key;
    }

    public static void setAppKey(String appKey) {
        config.appKey = appKey;
    }

    public static void setUserId(String userId) {
        config.userId = userId;
    }

    public static void setSessionId(String sessionId) {
        config.sessionId = sessionId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getSecret() {
        return config.secret;
    }

    public static byte[] getIv() {
        return config.iv;
    }

    public static String getAppId() {
        return config.appId;
    }

    /**
     * Milliseconds since the epoch as a decimal string, read anew on every call.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getClient() {
        return "android";
    }

    public static String getClientVersion() {
        return config.clientVersion;
    }

    public static String getBuild() {
        return config.build;
    }

    public static String getUuid() {
        return config.uuid;
    }

    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static String getNetworkType() {
        return DeviceUtils.getNetworkType(context);
    }

    public static String getScreen() {
        return DeviceUtils.getScreenInches(context);
    }

    public static String getResolution() {
        return DeviceUtils.getScreenResolution(context);
    }

    public static String getPartner() {
        return config.partner;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Sent in the request body and also part of the encrypted body sign text.
     */
    public static String getSdkVersion() {
        return "1.0.8";
    }

    public static String getKey() {
        return config.key;
    }

    public static String getAppKey() {
        return config.appKey;
    }

    public static String getNetworkName() {
        return DeviceUtils.getCarrierName(context);
    }

    /**
     * The root check result is sent as the body's isJailbroken field.
     */
    public static boolean isJailbroken() {
        return DeviceUtils.isRooted(context);
    }

    public static String getUserId() {
        return config.userId;
    }

    public static String getUserName() {
        return config.userName;
    }

    public static String getUserEmail() {
        return config.userEmail;
    }

    public static String getSessionId() {
        return config.sessionId;
    }
}
