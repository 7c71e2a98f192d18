// Stand-in for the sign-in SDK's OnCommonCallback: how a request ended (done, refused by the server, or failed).
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public abstract class OnCommonCallback {

    public abstract void onSuccess();

    public abstract void onError(ErrorResult error);

    public abstract void onFail(FailResult failResult);
}
