/*
 * Sends command 900456 with a null body and returns the reply as an Observable of strings.
 */
package com.jd.jm.workbench.api;

import com.jm.th.sdk.protocol.BaseTcpRequest;

import io.reactivex.Observable;

public class ShopOverviewApi extends BaseTcpRequest {

    public Observable<String> fetchOverview() {
        return getJsonMultiObservable(null);
    }

    @Override
    public int getCmd() {
        return 900456;
    }
}
