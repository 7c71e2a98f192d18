package com.meltatix.protocol.http;

/**
 * A request through the gateway that failed: its message, error code and request id.
 */
public class HttpFailException extends RuntimeException {
    private final int errorCode;
    private final int requestId;

    public HttpFailException(String message) {
        this(message, 0, 0);
    }

    public HttpFailException(String message, int errorCode, int requestId) {
        super(message);
        this.errorCode = errorCode;
        this.requestId = requestId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * The error code as text.
     */
    public String getCode() {
        return String.valueOf(errorCode);
    }

    /**
     * The message to show the user.
     */
    public String getFailMessage() {
        return getMessage();
    }
}
