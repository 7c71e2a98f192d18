// Stand-in for the sign-in SDK's OnLoginCallback: how a sign-in ended; a refusal goes to the handler of its reply code.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public abstract class OnLoginCallback {

    private final LoginFailProcessor processor;

    public OnLoginCallback(LoginFailProcessor processor) {
        this.processor = processor;
    }

    public abstract void onSuccess();

    public abstract void onError(ErrorResult errorResult);

    public void onFail(FailResult failResult) {
        int code = failResult.getReplyCode() & 0xff;
        if (code == 0x07) {
            processor.accountNotExist(failResult);
        } else if (code == 0x08) {
            processor.handle0x8(failResult);
        } else if (code == 0x0c) {
            processor.getBackPassword(failResult);
        } else if (code == 0x64) {
            processor.handle0x64(failResult);
        } else if (code == 0x6a) {
            processor.handle0x6a(failResult);
        } else if (code == 0x73) {
            processor.onSendMsg(failResult);
        } else if (code == 0x74) {
            processor.onSendMsgWithoutDialog(failResult);
        } else if (code >= 0x77 && code <= 0x7a) {
            processor.handleBetween0x77And0x7a(failResult);
        } else if (code >= 0x7b && code <= 0x7e) {
            processor.handleBetween0x7bAnd0x7e(failResult);
        } else {
            processor.onCommonHandler(failResult);
        }
    }
}
