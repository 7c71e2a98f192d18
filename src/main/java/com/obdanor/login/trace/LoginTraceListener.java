/*
 * Declares an empty listener type with no methods to implement.
 */
package com.obdanor.login.trace;

public interface LoginTraceListener {
}
