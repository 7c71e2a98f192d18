// Stand-in for the Huawei service SDK's HuaweiApiAvailability: says whether Huawei Mobile Services can be used. The
// stand-in services are on this machine, so they are, unless the setting standin.hms is "missing" (then 1, missing).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 when the services can be used, 1 when they are missing. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return "missing".equals(System.getProperty("standin.hms")) ? 1 : 0;
    }
}
