/*
 * Creates Retrofit implementations of service interfaces and caches one per interface name, so
 * repeated create calls return the same instance. The base URL is read by reflection from a public
 * static field named baseUrl on the interface. Each newly built service gets its own OkHttp client
 * with body-level logging and 8-second timeouts, Gson conversion and RxJava 2 call adaptation.
 */
package com.jd.feedback;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {
    /**
     * Keyed by the interface's fully qualified name, and only ever filled by create.
     */
    private static HashMap<String, Object> serviceCache = new HashMap<>();

    public static <S> S create(Class<S> serviceClass) {
        if (!serviceCache.containsKey(serviceClass.getName())) {
            S object = createWithClient(serviceClass);
            serviceCache.put(serviceClass.getName(), object);
            return object;
        } else {
            // The unchecked cast holds because the only value stored under this name was built
            // from the same Class.
            return (S) serviceCache.get(serviceClass.getName());
        }
    }

    private static <S> S buildRetrofit(Class<S> serviceClass, OkHttpClient httpClient) {
        String baseUrl = "";
        try {
            // getField finds only public fields, which includes interface constants, and get
            // ignores its argument for a static field; if the lookup fails the error is just
            // printed and the empty baseUrl is passed on to Retrofit.Builder.
            Field baseUrlField = serviceClass.getField("baseUrl");
            baseUrl = (String) baseUrlField.get(serviceClass);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.getMessage();
            e.printStackTrace();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(serviceClass);
    }

    private static <S> S createWithClient(Class<S> serviceClass) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added as a network interceptor, so it logs the request and response bodies exactly as
        // they go over the wire.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(interceptor);
        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.writeTimeout(8, TimeUnit.SECONDS);
        builder.readTimeout(8, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();
        return buildRetrofit(serviceClass, httpClient);
    }
}
