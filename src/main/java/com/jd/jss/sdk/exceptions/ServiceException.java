/*
 * Carries a storage SDK failure as an unchecked exception. It holds an optional error code set by
 * the constructor, plus request and response details attached afterwards through the setters.
 * toString appends each part only when present, so the same class reads well for local failures
 * and for error answers.
 */
package com.jd.jss.sdk.exceptions;

import org.apache.http.Header;

/**
 * Unchecked exception of the storage SDK: a failed check (with its error code), an I/O failure, or
 * an error answer of the storage service (with the request and response details).
 */
public class ServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Null unless given to a constructor; no setter exists for it.
     */
    private String errorCode;
    private String requestHost;
    private String requestPath;
    private String requestVerb;
    private String responseDate;
    private String responseStatus;
    /**
     * -1 means no response was recorded, and toString omits the request and response part while it
     * stays negative.
     */
    private int responseCode = -1;
    private Header[] responseHeaders;

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ServiceException(String message, String errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setResponseHeaders(Header[] responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setRequestHost(String requestHost) {
        this.requestHost = requestHost;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public void setRequestVerb(String requestVerb) {
        this.requestVerb = requestVerb;
    }

    @Override
    public String toString() {
        // For example, code X and a 404 answer give "... [code X] [GET host/path -> 404 Not Found
        // at date]"; request or status fields left unset print as null.
        return super.toString() + (errorCode == null ? "" : " [code " + errorCode + "]")
                + (responseCode < 0 ? "" : " [" + requestVerb + " " + requestHost + requestPath + " -> "
                + responseCode + " " + responseStatus + " at " + responseDate + "]");
    }
}
