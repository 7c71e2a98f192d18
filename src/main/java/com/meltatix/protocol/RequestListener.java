/*
 * Empty marker type that bounds the callback a BaseRequest holds.
 */
package com.meltatix.protocol;

public interface RequestListener {
}
