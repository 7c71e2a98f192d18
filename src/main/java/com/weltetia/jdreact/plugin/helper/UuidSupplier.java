/*
 * Callback that UuidHolder.getUuid delegates to once it is registered.
 */
package com.weltetia.jdreact.plugin.helper;

public interface UuidSupplier {
    String getUUID();
}
