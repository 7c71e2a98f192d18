package com.weltetia.common.unification.util;

import android.os.Build;

/**
 * Device model checks for workarounds bound to particular phones.
 */
public class DeviceUtil {

    /**
     * @return whether this device's model name is the given one (case ignored)
     */
    public static boolean isDevice(String model) {
        return model != null && model.equalsIgnoreCase(Build.MODEL);
    }
}
