/*
 * Adds to the shared parameters a URL per command and an OkHttp CookieJar.
 */
package com.meltatix.protocol.http;

import com.meltatix.protocol.ParamProvider;

import okhttp3.CookieJar;

/**
 * @description: HTTP 请求参数提供者
 */
public interface HttpParamProvider extends ParamProvider {

    String getUrl(int cmd);

    CookieJar getCookieJar();

}
