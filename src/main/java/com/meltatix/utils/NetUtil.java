/*
 * Queries the Android connectivity service for whether any network or the active network is
 * connected, and maps the active network to a numeric type code. Every method catches failures
 * from the system calls and falls back to "not connected", null or the default code instead of
 * throwing. getNetworkType relies on the private active-network lookup and the telephony subtype
 * constants to pick its code.
 */
package com.meltatix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.jd.jm.util.LogUtil;

public class NetUtil {

    private static String tag = "Net";

    /**
     * Checks every network reported by getAllNetworkInfo, not just the active one, and returns
     * true at the first connected entry. A failed service lookup leaves the manager null, so the
     * array call throws and is caught, and the result is false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            LogUtil.logInfoWithTag(tag, e.toString());
        }

        NetworkInfo[] arr = null;
        try {
            arr = cm.getAllNetworkInfo();
        } catch (Throwable e) {
            LogUtil.logInfoWithTag(tag, e.toString());
        }
        // An entry that throws is logged and skipped, and the scan continues.
        if (arr != null)
            for (final NetworkInfo info : arr)
                try {
                    if (info.isConnected())
                        return true;
                } catch (Throwable e) {
                    LogUtil.logInfoWithTag(tag, e.toString());
                }

        return false;
    }


    /**
     * Considers only the active network; no active network or any exception gives false.
     */
    public static boolean isActiveNetworkConnected(Context context) {
        boolean isConnected = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (manager.getActiveNetworkInfo() != null) {
                isConnected = manager.getActiveNetworkInfo().isConnected(); // 是否通畅
            }
        } catch (Exception e) {
            LogUtil.logInfoWithTag("NetWorkUtils", e.toString());
        }

        return isConnected;
    }

    /**
     * Null when there is no connectivity service, no active network, or the lookup throws a
     * RuntimeException.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (connectivity != null) {
            try {
                info = connectivity.getActiveNetworkInfo();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return info;
    }


    /**
     * Returns 1 for wifi, 2/3/4 for 2G/3G/4G, 5 for an unknown type and -1 without a network.
     */
    public static int getNetworkType(Context context) {

        // Stays 5 for available networks that are neither wifi nor mobile, and for mobile subtypes
        // that match no case below.
        int netType = 5;

        NetworkInfo info = getActiveNetworkInfo(context);
        // An absent or unavailable active network gives -1.
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
                return netType;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    // 3G
                    case TelephonyManager.NETWORK_TYPE_UMTS:// 3
                    case TelephonyManager.NETWORK_TYPE_HSDPA:// 8
                    case TelephonyManager.NETWORK_TYPE_HSUPA:// 9
                    case TelephonyManager.NETWORK_TYPE_HSPA:// 10
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:// 5
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:// 6
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:// 12
                    case TelephonyManager.NETWORK_TYPE_HSPAP:// 15
                    case TelephonyManager.NETWORK_TYPE_EHRPD: // 14
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA: // 17
                        netType = 3;
                        break;
                    // 2G
                    case TelephonyManager.NETWORK_TYPE_GPRS:// 1
                    case TelephonyManager.NETWORK_TYPE_EDGE: // 2
                    case TelephonyManager.NETWORK_TYPE_CDMA:// 4
                    case TelephonyManager.NETWORK_TYPE_1xRTT:// 7
                    case TelephonyManager.NETWORK_TYPE_IDEN:// 11
                    case TelephonyManager.NETWORK_TYPE_GSM: // 16
                        netType = 2;
                        break;
                    // 4G
                    case TelephonyManager.NETWORK_TYPE_LTE:// 13
                    // IWLAN is counted with LTE as 4.
                    case TelephonyManager.NETWORK_TYPE_IWLAN: // 18
                        netType = 4;
                        break;
                    default:
                        // subtypes without a constant are matched by their 3G names
                        String subtypeName = info.getSubtypeName();
                        // The name match ignores case, so "wcdma" also gives 3; any other name
                        // keeps 5.
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            netType = 3;
                        }
                        break;
                }
            }
        } else {
            netType = -1;
        }

        return netType;
    }
}
