package com.weltetia.common.jdreactFramework.handlers;

/**
 * Names the log tag of the toast listener.
 */
public class ToastTagSource {
}
