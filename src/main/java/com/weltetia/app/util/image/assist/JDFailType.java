package com.weltetia.app.util.image.assist;

/**
 * Failure kinds reported to {@link com.weltetia.app.util.image.listener.ImageLoadingListener}.
 */
public enum JDFailType {
    IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN
}
