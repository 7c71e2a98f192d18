package com.jd.un.push.fcm.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.jd.un.push.fcm.log.LogcatLogger;

import java.net.NetworkInterface;

/**
 * Reads the device's Wi-Fi MAC address and hands it to a listener.
 */
public class MacAddress {

    /**
     * Looks the address up and calls the listener with it ("" when none can be read). The
     * listener is called before this method returns.
     */
    @SuppressWarnings("deprecation")
    public static void getMacAddressAsync(DeviceSourceListener listener, Context context) {
        String mac = "";
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] hw = wlan == null ? null : wlan.getHardwareAddress();
            if (hw != null) {
                StringBuilder sb = new StringBuilder();
                for (byte b : hw) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b & 0xff));
                }
                mac = sb.toString();
            } else {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm != null && wm.getConnectionInfo() != null && wm.getConnectionInfo().getMacAddress() != null) {
                    mac = wm.getConnectionInfo().getMacAddress();
                }
            }
        } catch (Exception e) {
            LogcatLogger.getInstance().error("MacAddress", e.toString());
        }
        if (listener != null) {
            listener.onSourceReceived(mac);
        }
    }
}
