/*
 * Single-method callback that receives one HttpResponse2 per event.
 */
package com.meltatix.protocol.http;

public interface ResultCallback {

    /**
     * 返回结果
     *
     * @param response
     */
    void onResult(HttpResponse2 response);
}
