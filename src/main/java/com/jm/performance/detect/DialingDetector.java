/*
 * Starts the network dialing test only when the SDK configuration's global switch resolves to
 * true. init reads the switch on an IO thread, registers the dialing-test manager on the main
 * thread, then starts the manager on an IO thread, so registration always runs before
 * DialingTestManager.start in that chain. The registered callback answers config lookups and
 * forwards each result map to PerformanceReporter, whose cached report config every report uses.
 */
package com.jm.performance.detect;

import android.annotation.SuppressLint;
import android.content.Context;

import com.weltetia.sdk.dialingtest.DialingTestManager;
import com.weltetia.sdk.dialingtest.common.callback.DialingTestCallback;
import com.weltetia.sdk.oklog.OKLog;
import com.jm.performance.PerformanceConfig;
import com.jm.performance.PerformanceSdk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import performance.jd.jdreportperformance.entity.ConfigEntity;

/**
 * 网络拨测器
 */
public class DialingDetector {
    /**
     * 启动拨测
     *
     * @param context 上下文
     */
    private static void startDialingTest(final Context context) {
        // Config lookups and reports go through PerformanceReporter; a missing config entry reads
        // as an empty value or as disabled.
        DialingTestManager.init(context, false, new DialingTestCallback() {
            @Override
            public String getConfigValue(Context mContext, String appid, String key) {
                ConfigEntity entry = PerformanceReporter.queryEntity(mContext, appid, key);
                return entry == null ? "" : entry.value;
            }

            @Override
            public boolean isConfigEnabled(Context mContext, String appid, String key) {
                ConfigEntity entry = PerformanceReporter.queryEntity(mContext, appid, key);
                // A key counts as enabled only when its entry exists and its enable field is
                // exactly "1"; a missing entry, null or any other value yields false.
                return entry != null && "1".equals(entry.enable);
            }

            @Override
            public void onReport(HashMap<String, String> map) {
                OKLog.d("DTDetector", "hashMap = " + map);
                // Reports with the context captured at registration rather than the callback's own
                // context, and PerformanceReporter swallows any failure from the send.
                PerformanceReporter.reportDialingResult(context, map);
            }
        });
    }

    /**
     * 初始化网络拨测
     *
     * @param context 上下文
     */
    @SuppressLint("CheckResult")
    public static void init(final Context context) {
        final PerformanceConfig config = PerformanceSdk.getSdkConfig();
        // With no SDK config there is no switch to read, so dialing is neither registered nor
        // started.
        if (config == null) {
            return;
        }
        config.getGlobalSwitch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean pass) throws Exception {
                        // Registration happens here on the main thread, before the subscriber
                        // below starts the manager on an IO thread.
                        if (pass) {
                            startDialingTest(context);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean enable) throws Exception {
                        OKLog.d("DTDetector", "the global switch is " + (enable ? "turn on" : "turn off"));
                        // Both consumers see the same value, so a false switch skips both
                        // registration and start, and a failed lookup skips both and is only
                        // logged.
                        if (enable) {
                            DialingTestManager.start();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OKLog.d("DTDetector", "the global switch lookup failed: " + throwable);
                    }
                });
    }
}
