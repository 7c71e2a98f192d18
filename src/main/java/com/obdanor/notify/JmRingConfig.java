package com.obdanor.notify;

/**
 * How a notification rings: whether it plays a sound (which raw resource; 0 for the default
 * notification sound) and whether it vibrates.
 */
public class JmRingConfig {

    public boolean soundEnable = true;
    public boolean vibrateEnable = true;
    public int resourceId;
}
