/*
 * Status query sent as command 900117 with the fixed JSON param {"code":"1"}, emitting each
 * successful response's data string.
 */
package com.jm.th.sdk.language;

import com.jm.th.sdk.protocol.BaseTcpRequest;

import io.reactivex.Observable;

public class StatusRequest extends BaseTcpRequest {

    public Observable<String> fetchStatus() {
        return getJsonMultiObservable("{\"code\":\"1\"}");
    }

    @Override
    public int getCmd() {
        return 900117;
    }

}
