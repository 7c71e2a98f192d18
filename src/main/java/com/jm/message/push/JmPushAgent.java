/*
 * Push listener that plays a sound chosen by each parsed message's sound field, at most once per 5
 * s. For a logged-in user, it also registers the device token with the backend while no client id
 * is bound. bindClientId and unBindClientId set the clientBound flag that onGetToken checks.
 * Clicks are not handled.
 */
package com.jm.message.push;

import android.content.Context;
import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.jm.message.R;
import com.jm.message.category2.PushRepository;
import com.jm.message.entity.JdPushBean;
import com.obdanor.notify.NotifySoundPlayer;
import com.obdanor.router.service.push.JmPushListener;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;

import java.util.concurrent.atomic.AtomicInteger;

public class JmPushAgent implements JmPushListener {
    private AtomicInteger messageCounter = new AtomicInteger(1);

    /**
     * Set by bindClientId and cleared by unBindClientId; while it is true, onGetToken skips token
     * registration.
     */
    boolean clientBound = false;

    long minPlayIntervalMs = 5000; // 声音播放间隔 5s
    /**
     * Starting at 0 means the first message always passes the interval check, because the current
     * time minus 0 is far above 5000.
     */
    long lastPlayTime = 0;

    @Override
    public void onPushMessage(Context context, String message) {
        Logger.logWithTag("JMWORKSTATION", "JmPushAgent-->onPushMessage message = " + message);
        JdPushBean pushBean = PushMessageParser.parse(message);
        // A message that does not parse plays no sound and does not touch the throttle.
        if (pushBean != null) {
            // 播放提示声音
            if (System.currentTimeMillis() - lastPlayTime > minPlayIntervalMs) {
                int resId = soundResId(pushBean.sound);
                // A sound with no match returns -1. It plays nothing and leaves lastPlayTime
                // unchanged, so it does not start a new 5 s window.
                if (resId != -1) {
                    NotifySoundPlayer.getInstance().play(context, resId);
                    lastPlayTime = System.currentTimeMillis();
                }
            } else {
                Logger.logWithTag("JMWORKSTATION", "JmPushAgent-->play time < 5s : " + (System.currentTimeMillis() - lastPlayTime));
            }
        }
    }

    @Override
    public void onClickMessage(Context context, String message, int badgeCount) {

    }

    @Override
    public void bindClientId() {
        clientBound = true;
    }

    @Override
    public void unBindClientId() {
        clientBound = false;
    }

    @Override
    public void onGetToken(Context context, String token) {
        // Logged-out users never register their token here, even when it arrives.
        if (UserAccountManager.getLoginInfo().isIsLoginSuccess()) {
            if (!clientBound) {
                // The returned stream is subscribed without handlers, so its result and any error
                // are not handled here.
                JmApp.getService(PushRepository.class).registerDeviceToken(
                        token,
                        "1").subscribe();
            }
        }
    }

    /**
     * 根据sound参数获取raw文件夹下对应的资源id
     *
     * @param sound 声音文件名
     * @return 资源id，无匹配时返回-1
     */
    private int soundResId(String sound) {
        // Matches the whole file name exactly, extension and case included. For example,
        // "EN15.mp3" gives R.raw.en15, but "EN15.wav" or "en15.mp3" gives -1.
        int resId = -1;
        // TextUtils.isEmpty also catches null, which matters because a switch on a null String
        // throws NullPointerException.
        if (TextUtils.isEmpty(sound)) {
            return resId;
        }
        // Each of the EN, TH and CH prefixes maps 1–10, 13 and 14 as .wav and 15–17 as .mp3;
        // numbers 11 and 12 fall through to -1.
        switch (sound) {
            case "EN1.wav":
                resId = R.raw.en1;
                break;
            case "EN2.wav":
                resId = R.raw.en2;
                break;
            case "EN3.wav":
                resId = R.raw.en3;
                break;
            case "EN4.wav":
                resId = R.raw.en4;
                break;
            case "EN5.wav":
                resId = R.raw.en5;
                break;
            case "EN6.wav":
                resId = R.raw.en6;
                break;
            case "EN7.wav":
                resId = R.raw.en7;
                break;
            case "EN8.wav":
                resId = R.raw.en8;
                break;
            case "EN9.wav":
                resId = R.raw.en9;
                break;
            case "EN10.wav":
                resId = R.raw.en10;
                break;
            case "EN13.wav":
                resId = R.raw.en13;
                break;
            case "EN14.wav":
                resId = R.raw.en14;
                break;
            case "EN15.mp3":
                resId = R.raw.en15;
                break;
            case "EN16.mp3":
                resId = R.raw.en16;
                break;
            case "EN17.mp3":
                resId = R.raw.en17;
                break;
            case "TH1.wav":
                resId = R.raw.th1;
                break;
            case "TH2.wav":
                resId = R.raw.th2;
                break;
            case "TH3.wav":
                resId = R.raw.th3;
                break;
            case "TH4.wav":
                resId = R.raw.th4;
                break;
            case "TH5.wav":
                resId = R.raw.th5;
                break;
            case "TH6.wav":
                resId = R.raw.th6;
                break;
            case "TH7.wav":
                resId = R.raw.th7;
                break;
            case "TH8.wav":
                resId = R.raw.th8;
                break;
            case "TH9.wav":
                resId = R.raw.th9;
                break;
            case "TH10.wav":
                resId = R.raw.th10;
                break;
            case "TH13.wav":
                resId = R.raw.th13;
                break;
            case "TH14.wav":
                resId = R.raw.th14;
                break;
            case "TH15.mp3":
                resId = R.raw.th15;
                break;
            case "TH16.mp3":
                resId = R.raw.th16;
                break;
            case "TH17.mp3":
                resId = R.raw.th17;
                break;
            case "CH1.wav":
                resId = R.raw.ch1;
                break;
            case "CH2.wav":
                resId = R.raw.ch2;
                break;
            case "CH3.wav":
                resId = R.raw.ch3;
                break;
            case "CH4.wav":
                resId = R.raw.ch4;
                break;
            case "CH5.wav":
                resId = R.raw.ch5;
                break;
            case "CH6.wav":
                resId = R.raw.ch6;
                break;
            case "CH7.wav":
                resId = R.raw.ch7;
                break;
            case "CH8.wav":
                resId = R.raw.ch8;
                break;
            case "CH9.wav":
                resId = R.raw.ch9;
                break;
            case "CH10.wav":
                resId = R.raw.ch10;
                break;
            case "CH13.wav":
                resId = R.raw.ch13;
                break;
            case "CH14.wav":
                resId = R.raw.ch14;
                break;
            case "CH15.mp3":
                resId = R.raw.ch15;
                break;
            case "CH16.mp3":
                resId = R.raw.ch16;
                break;
            case "CH17.mp3":
                resId = R.raw.ch17;
                break;
        }
        // Any name not listed above leaves resId at -1, which onPushMessage treats as play
        // nothing.
        return resId;
    }
}
