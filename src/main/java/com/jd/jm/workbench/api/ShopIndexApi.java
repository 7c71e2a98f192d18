/*
 * Sends command 900304 with a fixed bizType index body and returns the reply as an Observable of
 * strings.
 */
package com.jd.jm.workbench.api;

import com.jm.th.sdk.protocol.BaseTcpRequest;

import io.reactivex.Observable;

public class ShopIndexApi extends BaseTcpRequest {

    public Observable<String> fetchIndex() {
        return getJsonMultiObservable("{\"bizType\":\"index\"}");
    }

    @Override
    public int getCmd() {
        return 900304;
    }
}
