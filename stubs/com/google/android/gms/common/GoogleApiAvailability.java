// Stand-in for Google Play services' GoogleApiAvailability: says whether Google Play services can be used. The stand-in
// services are on this machine, so they are, unless the setting standin.gms is "missing" (then 1, SERVICE_MISSING).
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return "missing".equals(System.getProperty("standin.gms")) ? SERVICE_MISSING : SUCCESS;
    }
}
