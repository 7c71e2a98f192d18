/*
 * Keeps cookies per pin in memory and persists the current pin and per-pin expiry times in an
 * MMKV-backed store. CookieManagerImpl adds cookies, then sets the pin and expiry. getCookiesAtPin
 * later emits the cached list only while that pin's expiry is ahead of server time.
 */
package com.obdanor.process.cookie;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.obdanor.process.ProcessDispatcher;
import com.meltatix.db.MmkvStore;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.ListUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;

/**
 *
 * Cookie管理
 *
 * 多进程存储：
 * 过期时间需要在主进程和 web 进程中各自存储一份，独立使用。
 */

public class CookieStore extends MmkvStore {

    @Override
    public boolean isSupportMutilProcess() {
        return true;
    }

    /**
     * Maps each pin to its cookies by name, so a later cookie with the same name replaces the
     * earlier one. Every access happens under this object's lock.
     */
    private Map<String, ConcurrentHashMap<String, Cookie>> cookiesByPin = new HashMap<>();
    /** 过期时间 SharedPreferences's key 后缀*/
    private String expireKeySuffix = "_CookieExpires_";

    /**
     * Set by setPin and by the background load in the constructor, so it can read null until that
     * load finishes.
     */
    private String cookiePin;

    @SuppressLint("CheckResult")
    public CookieStore() {
        Completable.complete().subscribeOn(Schedulers.io()).subscribe(this::loadPin);
    }

    /**
     * 读取当前使用的 Pin 值
     */
    private void loadPin() throws Exception {
        cookiePin = mmkv().decodeString("COOKIE_PIN", null);
    }

    @SuppressLint("CheckResult")
    public void setPin(String pin) {
        //禁止主线程执行
        cookiePin = pin;
        // The field changes at once, so getPin sees the new value immediately. The MMKV write runs
        // on the io scheduler, and an empty or null pin deletes the stored key instead.
        Completable.complete().subscribeOn(Schedulers.io()).subscribe(() -> persistPin(pin));
    }

    private static void persistPin(String pin) throws Exception {
        if (TextUtils.isEmpty(pin)) {
            mmkv().remove("COOKIE_PIN").apply();
        } else {
            mmkv().encode("COOKIE_PIN", pin);
        }
    }

    /**
     * 当前使用的 Pin
     * @return
     */
    public String getPin() {
        return cookiePin;
    }

    /**
     * 存储 cookies 到内存中
     * @param pin
     * @param cookies
     */
    public synchronized void addCookies(String pin, List<Cookie> cookies) {
        ConcurrentHashMap<String, Cookie> cookiesAtPin = cookiesByPin.get(pin);
        if (cookiesAtPin == null) {
            cookiesAtPin = new ConcurrentHashMap<>();
            cookiesByPin.put(pin, cookiesAtPin);
        }

        for (Cookie cookie : cookies) {
            cookiesAtPin.put(cookie.name(), cookie);
        }
    }
    
    long getExpireTime(String pin) {
        // Pin "abc" gives the key "abc_CookieExpires_", or "abc_CookieExpires_web" when
        // dispatchByProcess returns 2. setExpireTime builds its key the same way.
        String expireKey = pin + expireKeySuffix;
        boolean isWebProcess = ProcessDispatcher.dispatchByProcess(null) == 2;
        if (isWebProcess) {
            expireKey = expireKey + "web";
        }
        return mmkv().decodeLong(expireKey);
    }

    void setExpireTime(String pin, long expireTime) {
        String expireKey = pin + expireKeySuffix;
        boolean isWebProcess = ProcessDispatcher.dispatchByProcess(null) == 2;
        if (isWebProcess) {
            expireKey = expireKey + "web";
        }
        mmkv().encode(expireKey, expireTime);
    }

    /**
     * 当前信息是否已过期，根据 Pin 判断
     * @param pin
     * @return true 过期 false 没过期
     */
    boolean isExpired(String pin) {
        // 获取当前有效时间
        long exprieTime = getExpireTime(pin);
        // A missing key reads as zero, so a pin with no stored expiry counts as expired and its
        // cached cookies are dropped.
        if (exprieTime <= 0 ) {
            //无过期时间
            removeCookies(pin);
            return true;
        }
        // The expiry is compared in milliseconds: with expiry 5000, server time 5001 is expired
        // and 5000 is not.
        return AppUtils2.getServerDate().getTime() > exprieTime;
    }

    public synchronized void clearAll() {
        cookiesByPin.clear();
        setPin(null);
    }
    
    /**
     * 获取当前的有效 cookies,根据 Pin 过滤
     * @return
     */
    Observable<List<Cookie>> getCookiesAtPin(final String pin) {
        Logger.d("CookieManagerImpl", "getCookieAtPin  pin = "+pin);
        return Observable.create(emitter -> emitCookies(pin, emitter));
    }

    private void emitCookies(String pin, ObservableEmitter<List<Cookie>> emitter) throws Exception {
        Logger.d("CookieManagerImpl", "getCookieAtPin create");
        // 判断有效性
        if (isExpired(pin)) {
            Logger.d("CookieManagerImpl", "isExpireAtPin = "+pin);
            // Completing without an item is what makes initCookie switch to the auth request.
            emitter.onComplete();
            return;
        } else {
            List<Cookie> cookies = new ArrayList<>();
            // The values are copied under the lock, so the emitted list is a snapshot that later
            // addCookies or removeCookies calls do not change.
            synchronized (this) {
                if (cookiesByPin.containsKey(pin)) {
                    for (Map.Entry<String, Cookie> entry : cookiesByPin.get(pin).entrySet()) {
                        cookies.add(entry.getValue());
                    }
                }
            }
            //Must be completed.
            if (ListUtil.isEmpty(cookies)) {
                emitter.onComplete();
                Logger.d("CookieManagerImpl", "getCookieAtPin empty");
            } else {
                emitter.onNext(cookies);
                emitter.onComplete();
            }
        }
    }

    public synchronized void removeCookies(String pin) {
        if (cookiesByPin.containsKey(pin)) {
            cookiesByPin.remove(pin);
        }
    }
}
