/*
 * Records whether an intro screen has been shown, under a key built from a fixed prefix plus a
 * caller-supplied name. Each call puts the value into an in-memory concurrent map at once, then
 * writes it to ConfigStore on an RxJava io thread, so the stored value lands after the call
 * returns.
 */
package com.meltatix.maskView;

import android.text.TextUtils;

import com.jm.performance.PerformanceSdk;
import com.meltatix.config.ConfigStore;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IntroStateManager {

    /**
     * 是否显示引导页面统一key前缀
     */
    private static final String SHOW_INTRO_PREFIX = "intro_";

    /**
     * Keys here already carry the prefix; a ConcurrentHashMap lets the caller thread and io
     * threads touch it without extra locking.
     */
    private static Map<String, Boolean> introStates;

    static {
        introStates = new ConcurrentHashMap<>();
    }

    private static String introKey(String key) {
        return SHOW_INTRO_PREFIX + key;
    }

    public static void setIntroShownForClass(Class clazz, boolean shown) {
        // Uses only the simple class name, so two classes with the same simple name in different
        // packages share one key.
        setIntroShown(clazz.getSimpleName(), shown);
    }

    public static void setIntroShown(String key, boolean shown) {
        key = introKey(key);
        introStates.put(key, shown);

        final String finalKey = key;
        // An already-completed Completable subscribed on Schedulers.io() runs onComplete on an io
        // thread, which moves the ConfigStore write off the calling thread; a failure is logged
        // rather than thrown to the caller.
        Completable.complete()
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                saveShown(finalKey, shown);
            }

            @Override
            public void onError(Throwable e) {
                PerformanceSdk.logException(e);
            }
        });
    }


    private static void saveShown(String key, boolean shown) {
        if (!TextUtils.isEmpty(key)) {
            ConfigStore.putBoolean(key, shown);
        }
    }

}
