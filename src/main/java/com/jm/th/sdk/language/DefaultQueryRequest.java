/*
 * Queries the default language as command 900552, sending an empty param and emitting each
 * successful response's data string.
 */
package com.jm.th.sdk.language;

import com.jm.th.sdk.protocol.BaseTcpRequest;

import io.reactivex.Observable;

/**
 * 查询默认语言
 */
public class DefaultQueryRequest extends BaseTcpRequest {

    public Observable<String> fetchObservable() {
        return getJsonMultiObservable(null);
    }

    @Override
    public int getCmd() {
        return 900552;
    }

}
