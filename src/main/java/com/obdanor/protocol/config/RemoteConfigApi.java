package com.obdanor.protocol.config;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Remote configuration of the gateway: one value (text, often a JSON list) per key.
 */
public interface RemoteConfigApi {

    @GET("config/get")
    Observable<String> fetch(@Query("key") String key);
}
