/*
 * Static entry points for the language requests: three queries deliver their result to a
 * ResponseCallback on the main thread, and the upload only logs its outcome. Each query subscribes
 * once and keeps no reference to the subscription. Failures reach the callback as a null response,
 * so callers must treat null as no result.
 */
package com.jm.th.sdk.language;

import android.annotation.SuppressLint;

import com.jd.jm.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求api
 */
public class LanguageRequestHelper {

    @SuppressLint("CheckResult")
    public static void requestDefaultLanguage(final ResponseCallback callback) {
        new DefaultQueryRequest()
                .fetchObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> notifyTypedResult(callback, response), throwable -> notifyTypedFailure(callback, throwable));
    }

    /**
     * Null-checked so a caller may pass no callback and still send the request.
     */
    private static void notifyTypedResult(final ResponseCallback callback, String response) throws Exception {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    /**
     * The throwable is discarded; the caller learns of failure only through the null value.
     */
    private static void notifyTypedFailure(final ResponseCallback callback, Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onResponse(null);
        }
    }

    @SuppressLint("CheckResult")
    public static void requestTypedLanguage(final ResponseCallback callback) {
        new TypeRequest()
                .fetchType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> notifyResult(callback, response),
                        throwable -> notifyFailure(callback, throwable)
                );
    }

    private static void notifyResult(final ResponseCallback callback, String response) throws Exception {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    private static void notifyFailure(final ResponseCallback callback, Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onResponse(null);
        }
    }

    /**
     * This follows the same contract as requestDefaultLanguage but uses the status query.
     */
    @SuppressLint("CheckResult")
    public static void request(final ResponseCallback callback) {
        // Shares the notify helpers with requestTypedLanguage, so success and failure are
        // delivered the same way.
        new StatusRequest()
                .fetchStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> notifyResult(callback, response), throwable -> notifyFailure(callback, throwable));
    }

    public static void uploadLanguage(String language) {
        // Outcomes are observed on an IO thread and both paths only write a warning log; nothing
        // reaches the caller.
        new UploadLanguageRequest(language)
                .uploadObservable()
                .observeOn(Schedulers.io())
                .subscribe(response -> logUploadResponse(response),
                        throwable -> LogUtil.logWarn("uploadLanguage error:" + throwable));
    }

    private static void logUploadResponse(String response) throws Exception {
        LogUtil.logWarn("uploadLanguage response:" + response);
    }
}
