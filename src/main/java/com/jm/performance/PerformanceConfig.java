package com.jm.performance;

import io.reactivex.Single;

/**
 * The performance SDK's settings, read from the {@link DeviceInfoProvider} given at init.
 */
public class PerformanceConfig {
    /**
     * Report application id of this app.
     */
    static final String APP_ID = "jm-android";

    private final DeviceInfoProvider provider;

    PerformanceConfig(DeviceInfoProvider provider) {
        this.provider = provider;
    }

    public String getAppId() {
        return APP_ID;
    }

    /**
     * The report token: the app's version code.
     */
    public int getToken() {
        return provider.getVersionCode();
    }

    public String getPin() {
        return provider.getPin();
    }

    public String getDeviceId() {
        return provider.getDeviceId();
    }

    public Single<Boolean> getGlobalSwitch() {
        return provider.observeNetworkDetect();
    }
}
