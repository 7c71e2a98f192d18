/*
 * Holds one shared OkHttpClient behind a lazily created singleton and performs form-encoded POSTs
 * on the calling thread. post derives a client with 10-second connect and read timeouts and builds
 * the request from the url, the parameter map and an optional host header. It then executes the
 * request and reports through the given Callback's onResponse or onFailure, so the callback runs
 * before post returns.
 */
package com.jd.apm.http;

import android.text.TextUtils;

import com.jd.apm.crypto.ApmLogger;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpClientManager {

    private static volatile HttpClientManager instance;
    private OkHttpClient client = new OkHttpClient().newBuilder().build();
    private static Lock lock = new ReentrantLock();

    private HttpClientManager() {
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check stops two threads that both saw null from creating two instances.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    public void post(String url, Map<String, String> params, Callback callback, String host) {
        // newClient derives from the shared client, so the derived client shares its connection
        // pool and dispatcher and changes only the timeouts; no cookie jar is set here.
        Call call = newClient(client, null).newCall(buildRequest(url, params, host));
        try {
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
            e.printStackTrace();
        } catch (Exception e) {
            callback.onFailure(call, new IOException());
            e.printStackTrace();
        }
    }

    private Request buildRequest(String url, Map<String, String> params, String host) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, String>> set = params.entrySet();
            for (Map.Entry<String, String> entry : set) {
                // Entries with a null key or value are skipped because the form builder does not
                // accept nulls; empty strings are still sent.
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        printRequest(url, params);
        RequestBody requestBody = formBuilder.build();
        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        if (!TextUtils.isEmpty(host)) {
            // The header replaces the Host that OkHttp would derive from the url; an empty or null
            // host leaves the url's host in place.
            builder.addHeader("host", host);
        }
        return builder.build();
    }

    private void printRequest(String url, Map<String, String> params) {
        try {
            // Logging is skipped when disabled, and any failure while formatting is swallowed so
            // it cannot affect the request. The output lists every parameter, null ones included,
            // with a trailing '&'.
            if (!ApmLogger.enabled) return;
            StringBuilder builder = new StringBuilder(url);
            if (params != null && !params.isEmpty()) {
                builder.append("?");
                Set<Map.Entry<String, String>> set = params.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
            }
            ApmLogger.log("JMAPM", "ApmHttpClient-->printRequest url = " + builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static OkHttpClient newClient(OkHttpClient client, CookieJar cookieJar) {
        OkHttpClient.Builder builder = client.newBuilder();
        // Both timeouts are 10000 ms; a timeout surfaces as SocketTimeoutException, which
        // ApmRequest maps to ERROR_TIMEOUT.
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS);

        if (cookieJar != null) builder.cookieJar(cookieJar);
        return builder.build();
    }
}
