package com.weltetia.common.jdreactFramework.listener;

/**
 * The app's side of the network module.
 */
public interface NativeNetworkListener {
}
