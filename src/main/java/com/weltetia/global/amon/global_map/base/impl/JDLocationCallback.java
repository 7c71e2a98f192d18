package com.weltetia.global.amon.global_map.base.impl;

/**
 * Handle of a running location request, given back to
 * {@link JDLocationManager#removeLocationUpdatesListener(JDLocationCallback)} to stop it.
 */
public interface JDLocationCallback {
}
