/*
 * Supplies the Wi-Fi MAC address as one identifier source for the UUID chain. It reads the address
 * from WifiManager, and on Android 6.0 and later it falls back to the wlan0 network interface when
 * WifiManager yields nothing or its fixed placeholder address.
 */
package com.jd.feedback.uuid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.jd.feedback.FeedbackSDK;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

class WifiMacIdSource extends IdSource {
    @SuppressLint("HardwareIds")
    private static String getWifiMacAddress(Context context) {
        String wifiMcAddress = "";
        try {
            WifiManager cm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            // A null connection info, or any other Throwable, is caught below, and the method
            // returns whatever value was set before the throw.
            if (cm != null) {
                WifiInfo wi = cm.getConnectionInfo();
                wifiMcAddress = wi.getMacAddress();
            }

            // Before Android 6.0 the WifiManager value is returned as is, even when it is empty or
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    (TextUtils.isEmpty(wifiMcAddress) || wifiMcAddress.equals("02:00:00:00:00:00"))) {
                wifiMcAddress = getWlanMacAddress();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return wifiMcAddress;
    }

    /**
     * Scans the interfaces for the first one named wlan0, ignoring case. It formats that
     * interface's hardware address as lowercase colon-separated hex, so bytes 0x1a and 0xff give
     * "1a:ff", since %02x prints a byte unsigned. No wlan0, no hardware address, or any exception
     * gives "".
     */
    private static String getWlanMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] addrBytes;
                addrBytes = networkInterface.getHardwareAddress();
                if (addrBytes == null) {
                    return "";
                }
                StringBuilder addrStrBuilder = new StringBuilder();
                for (byte b : addrBytes) {
                    addrStrBuilder.append(String.format("%02x:", b));
                }

                // Drops the trailing colon. An empty address array leaves the builder empty.
                if (addrStrBuilder.length() > 0) {
                    addrStrBuilder.deleteCharAt(addrStrBuilder.length() - 1);
                }

                return addrStrBuilder.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    @Override
    String getId() {
        Context context = FeedbackSDK.getContext().getApplicationContext();
        return getWifiMacAddress(context);
    }
}
