/*
 * Implements IPushService on top of the push SDK's PushClient and keeps the listener, the
 * registered receiver and the latest token as shared state. init must run first: it stores the
 * listener that every later callback checks for null, then initialises PushClient, clears stored
 * pin and bind state, registers the broadcast receiver and asks for a token. When a non-empty
 * token arrives, it stores the user language in PushSettings, registers the device, subscribes to
 * a reconnect event that re-registers with the same token, and reports the token to the listener.
 * bindClientId and unBindClientId only forward to the listener.
 */
package com.jm.message.push;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.jd.un.push.fcm.PushClient;
import com.jd.un.push.fcm.util.CommonUtil2;
import com.jd.un.push.fcm.util.TokenListener;
import com.jd.un.push.prefs.PushSettings;
import com.weltetia.amon.router.annotation.RouterService;
import com.obdanor.router.service.push.IPushService;
import com.obdanor.router.service.push.JmPushListener;
import com.meltatix.event.EventBus2;
import com.meltatix.language.LanguageManager;

/**
 * 实现IPushService接口，调用push sdk
 */
@RouterService
public class JdPushServiceImpl implements IPushService {
    /**
     * Holds the receiver currently registered, so register can unregister it before registering a
     * new one.
     */
    JDPushReceiver jdPushReceiver;

    private String jdPushToken;

    private JmPushListener jmPushListener;

    /**
     * fcm初始化设置
     *
     * @param mContext         上下文
     * @param jmPushListener   消息监听器
     */
    @Override
    public void init(Context mContext, JmPushListener jmPushListener) {
        // Stored before the SDK calls below, so callbacks they trigger already find the listener.
        this.jmPushListener = jmPushListener;

        PushClient.init(mContext);
        cleanJDPushPinAndDt(mContext);
        register(mContext);
        tryCreateToken(mContext);
    }

    /**
     * @param mContext 上下文
     */
    @Override
    public void onResume(Context mContext) {
        Log.e("JdPushService", "onResume");
        PushClient.disablePushService();
    }


    /***
     * fcm 注册
     * @param mContext 上下文
     */
    @Override
    public void register(Context mContext) {
        Log.e("JdPushService", "register");
        // Without unregistering first, a second register call would leave two receivers on the
        // same action, and each broadcast would be handled twice.
        if (jdPushReceiver != null) {
            mContext.unregisterReceiver(jdPushReceiver);
        }
        jdPushReceiver = new JDPushReceiver();

        IntentFilter filter = new IntentFilter();
        // The action is built from the app's package name plus ".msg.receiver.action", so it
        // matches only broadcasts aimed at this app.
        filter.addAction(CommonUtil2.getPackageName(mContext) + ".msg.receiver.action");
        mContext.registerReceiver(jdPushReceiver, filter);
    }

    /***
     * 创建token
     * @param context 上下文
     */
    @Override
    public void tryCreateToken(Context context) {
        Log.e("JdPushService", "tryCreateToken");
        PushClient.sendMessage(new TokenListener() {
            @Override
            public void onTokenReceived(String token) {
                // A null token leaves the previous token in place. An empty token replaces it, but
                // then skips registration, so getToken returns "" and requestToken does nothing.
                if (token == null) {
                    return;
                }
                jdPushToken = token;
                if (!TextUtils.isEmpty(jdPushToken)) {
                    String userLanguageConfigStr = LanguageManager.getInstance()
                            .getLanguageService()
                            .getUserLanguageConfigStr();
                    Log.e("regiest token", userLanguageConfigStr);
                    PushSettings.getInstance().setOsLanguage(userLanguageConfigStr);
                    PushClient.registerDevice(2, token);
                    // The subscription is keyed by this TokenListener. Each later event re-reads
                    // the language from LanguageManager and registers again with the token
                    // captured in this callback.
                    EventBus2.getInstance().register(this , "RXBUS_TCP_RESQUEST_NEED_RECONNECT", new EventBus2.EventListener() {
                        @Override
                        public void onEvent(Object data) {
                            String osLanguage = (String) data;
                            reconnectOnLanguageChange(osLanguage);
                        }

                        public void reconnectOnLanguageChange(String osLanguage) {
                            Log.e("regiest token", "Language Change Reconnect");
                            PushSettings.getInstance().setOsLanguage(LanguageManager.getInstance()
                                    .getLanguageService()
                                    .getUserLanguageConfigStr());
                            PushClient.registerDevice(2, token);
                        }
                    });

                    // This is where the token normally reaches the listener; requestToken only
                    // replays it later.
                    if (jmPushListener != null) {
                        jmPushListener.onGetToken(context, jdPushToken);
                    }
                }
            }
        });
    }

    @Override
    public void bindClientId(Context context, String clientId) {
        Log.e("JdPushService", "bindClientId"+ clientId);
        if (jmPushListener != null){
            jmPushListener.bindClientId();
        }
    }

    @Override
    public void unBindClientId(Context context, String clientId) {
        if (jmPushListener != null){
            jmPushListener.unBindClientId();
        }
    }

    @Override
    public String getToken() {
        return jdPushToken;
    }

    public JmPushListener getJmPushListener() {
        return jmPushListener;
    }

    /**
     * 开放给外侧，获取token
     *
     * @param context
     */
    @Override
    public void requestToken(Context context) {
        // The token is replayed only when a non-empty one is cached and a listener is set.
        // Otherwise nothing happens, and the caller has to wait for the callback from
        // tryCreateToken.
        if (!TextUtils.isEmpty(getToken()) && jmPushListener != null) {
            jmPushListener.onGetToken(context, getToken());
        }
    }

    /***
     * 初始清除缓存信息中的值
     *
     * @param context
     */
    @Override
    public void cleanJDPushPinAndDt(Context context) {
        // Called from init before register, so every start begins unbound with an empty pin.
        PushSettings.getInstance().setBindPinState(false);
        PushSettings.getInstance().setUnBindPinAction(false);
        PushSettings.getInstance().setPin("");
    }
}
