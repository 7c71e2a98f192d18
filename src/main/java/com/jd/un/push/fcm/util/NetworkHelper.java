package com.jd.un.push.fcm.util;

import java.util.Locale;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    /**
     * The active network's type name in lower case ("wifi", "mobile"), "none" without a
     * connection, or "unknown" when the network has no type name.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        String type = info.getTypeName();
        return type == null ? "unknown" : type.toLowerCase(Locale.ROOT);
    }
}
