/*
 * Unchecked exception wrapping a message or cause for CrashReporter's caught-exception reports.
 */
package com.jd.jm.react.util;

public class JDReactCommonException extends RuntimeException {
    public JDReactCommonException(String message) {
        super(message);
    }

    public JDReactCommonException(Throwable e) {
        super(e);
    }
}
