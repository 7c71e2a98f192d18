// Stand-in for Google Play services' PlatformVersion: which Android release the device runs.
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
