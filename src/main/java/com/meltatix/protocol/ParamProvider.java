/*
 * Supplies shared request parameters, here only the timestamp string.
 */
package com.meltatix.protocol;

public interface ParamProvider {

    String getTimestamp();
}
