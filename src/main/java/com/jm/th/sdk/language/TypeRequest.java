/*
 * Language-type query sent as command 900553 with the fixed JSON param {"type":"5"}, emitting each
 * successful response's data string.
 */
package com.jm.th.sdk.language;

import com.jm.th.sdk.protocol.BaseTcpRequest;

import io.reactivex.Observable;

/**
 * company语言查询
 */
public class TypeRequest extends BaseTcpRequest {

    public Observable<String> fetchType() {
        return getJsonMultiObservable("{\"type\":\"5\"}");
    }

    @Override
    public int getCmd() {
        return 900553;
    }
}
