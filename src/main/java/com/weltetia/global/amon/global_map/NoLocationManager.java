/*
 * Location manager that never yields a fix: each request calls the listener's onFailure with 1009
 * at once, on the caller's thread, and no request keeps running.
 */
package com.weltetia.global.amon.global_map;

import com.weltetia.global.amon.global_map.base.impl.JDLocationCallback;
import com.weltetia.global.amon.global_map.base.impl.JDLocationManager;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;

/**
 * Used when the device has neither Google nor Huawei mobile services: every request fails with
 * 1009 (no service provider).
 */
public class NoLocationManager extends JDLocationManager {

    @Override
    public void getLastLocation(OnLocationListener listener) {
        if (listener != null) {
            listener.onFailure(1009, new Exception("No Service Provider is available"));
        }
    }

    @Override
    public JDLocationCallback requestLocationUpdates(OnLocationListener locationListener, long refreshTime) {
        // Reports the failure once, ignoring refreshTime; the null handle means nothing was
        // registered to stop.
        getLastLocation(locationListener);
        return null;
    }

    /**
     * No request is ever kept, so there is nothing to remove.
     */
    @Override
    public void removeLocationUpdatesListener(JDLocationCallback locationCallback) {
    }

    @Override
    public int getServiceType() {
        return 0;
    }
}
