package com.meltatix.config;

import android.text.TextUtils;

import com.meltatix.account.UserAccountManager;
import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.interceptor.InterceptorRegistry;
import com.meltatix.interceptor.TcpInterceptor;
import com.meltatix.protocol.ParamProvider;
import com.meltatix.protocol.http.HttpParamProvider;
import com.meltatix.tcp.TcpConfig;
import com.meltatix.utils.AppUtils2;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * Makes the parameter providers that requests are built with (user, token, timestamp, gateway
 * url) and the HTTP clients they are sent with; runs the TCP request interceptors.
 * <p>
 * The gateway's address is the setting (system property) {@code standin.http.url}.
 */
public class ParamProviderFactory {
    public static final String GATEWAY_URL_KEY = "standin.http.url";
    public static final String DEFAULT_GATEWAY_URL = "http://127.0.0.1:18601/routerjson";

    private static volatile OkHttpClient defaultClient;

    /**
     * Parameters of a request made for one account: its user id, session token and device, with
     * the gateway url for HTTP.
     */
    public static class DefaultParamProvider implements HttpParamProvider, TcpConfig {
        private final String account;

        public DefaultParamProvider(String account) {
            this.account = account;
        }

        @Override
        public String getTimestamp() {
            return AppUtils2.getCurrentTime();
        }

        @Override
        public String getUrl(int cmd) {
            return System.getProperty(GATEWAY_URL_KEY, DEFAULT_GATEWAY_URL);
        }

        @Override
        public CookieJar getCookieJar() {
            return CookieJar.NO_COOKIES;
        }

        @Override
        public String getHost() {
            return getUrl(0);
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getUserId() {
            if (!TextUtils.isEmpty(account)) {
                return account;
            }
            return UserAccountManager.getInstance().getPin();
        }

        @Override
        public String getSessionToken() {
            return UserAccountManager.getInstance().getA2();
        }

        @Override
        public byte[] getSecretKey() {
            return AppUtils2.getShortDeviceId().getBytes();
        }

        @Override
        public String getDeviceId() {
            return AppUtils2.getDeviceId();
        }
    }

    /**
     * Provider of the current user.
     */
    public static DefaultParamProvider create() {
        return new DefaultParamProvider(null);
    }

    /**
     * Provider of a request made for the given account (a phone or login name).
     */
    public static DefaultParamProvider create(String account) {
        return new DefaultParamProvider(account);
    }

    public static DefaultParamProvider getProvider() {
        return create();
    }

    public static DefaultParamProvider getDefaultProvider() {
        return create();
    }

    public static DefaultParamProvider getParamProvider() {
        return create();
    }

    /**
     * The shared client of gateway requests.
     */
    public static OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            synchronized (ParamProviderFactory.class) {
                if (defaultClient == null) {
                    defaultClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return defaultClient;
    }

    public static OkHttpClient getHttpClient() {
        return getDefaultClient();
    }

    /**
     * A client sharing the default one's pool that keeps cookies in the jar.
     */
    public static OkHttpClient getClient(CookieJar cookieJar) {
        if (cookieJar == null || cookieJar == CookieJar.NO_COOKIES) {
            return getDefaultClient();
        }
        return getDefaultClient().newBuilder().cookieJar(cookieJar).build();
    }

    public static OkHttpClient createClient(CookieJar cookieJar) {
        return getClient(cookieJar);
    }

    /**
     * True when an interceptor holds the request back (queued or dropped).
     */
    public static boolean intercept(TcpMessage message) {
        if (InterceptorRegistry.defaultInterceptor.onInterceptRequest(message)) {
            return true;
        }
        for (TcpInterceptor interceptor : InterceptorRegistry.getInstance().getInterceptors()) {
            if (interceptor.onInterceptRequest(message)) {
                return true;
            }
        }
        return false;
    }
}
