// Stand-in for the sign-in SDK's ErrorResult: a request that could not be made or answered (bad input, no server).
package jd.wjlogin_sdk.model;

public class ErrorResult {

    private final int errorCode;
    private final String errorMsg;

    public ErrorResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
