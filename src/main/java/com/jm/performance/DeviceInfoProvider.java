package com.jm.performance;

import io.reactivex.Single;

/**
 * Supplies the device, user and app facts that performance reports carry.
 */
public interface DeviceInfoProvider {
    String getPin();

    String getBelongId();

    String getChannel();

    String getClientIp();

    String getDeviceId();

    String getCurrentTime();

    String getVersionName();

    int getVersionCode();

    String getWebViewInfo();

    /**
     * Emits whether network detection (dialing tests) is switched on.
     */
    Single<Boolean> observeNetworkDetect();
}
