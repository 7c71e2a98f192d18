// Stand-in for the sign-in SDK's LoginFailProcessor: one handler per kind of sign-in refusal, chosen by reply code.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

public abstract class LoginFailProcessor {

    /** Any refusal without a handler of its own (such as a wrong password, 0x06). */
    public abstract void onCommonHandler(FailResult failResult);

    /** 0x07: no such account. */
    public abstract void accountNotExist(FailResult failResult);

    /** 0x08: the account is frozen. */
    public abstract void handle0x8(FailResult failResult);

    /** 0x0c: too many wrong passwords; the password must be reset. */
    public abstract void getBackPassword(FailResult failResult);

    /** 0x64: the account's risk check failed. */
    public abstract void handle0x64(FailResult failResult);

    /** 0x6a: sign-in from this device is not allowed. */
    public abstract void handle0x6a(FailResult failResult);

    /** 0x73: a text message must be confirmed on the page given. */
    public abstract void onSendMsg(FailResult failResult);

    /** 0x74: as onSendMsg, without asking the user first. */
    public abstract void onSendMsgWithoutDialog(FailResult failResult);

    /** 0x77 to 0x7a. */
    public abstract void handleBetween0x77And0x7a(FailResult failResult);

    /** 0x7b to 0x7e. */
    public abstract void handleBetween0x7bAnd0x7e(FailResult failResult);
}
