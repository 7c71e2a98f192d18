package com.meltatix.protocol.tcp;

/**
 * A failure of a temporary ("linshi") request that callers may ignore; the global error handler
 * only logs it.
 */
public class LinshiFailException extends RuntimeException {
    public LinshiFailException(String message) {
        super(message);
    }
}
