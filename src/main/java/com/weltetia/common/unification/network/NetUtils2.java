/*
 * Reports the device's connectivity as a small code (0 none, 1 Wi-Fi, 2 mobile) together with
 * telephony details. getNetworkState first checks isNetworkAvailable, then classifies the
 * connection through getNetworkType and reads the active network's extra info, all through
 * ConnectivityHelper, which turns failed system-service calls into null. Building a NetworkState
 * with arguments also fills a SimInfo shared by all NetworkState instances, read from
 * TelephonyManager only once. getNetworkState also writes the static networkType field, so that
 * field holds the result of the last successful check.
 */
package com.weltetia.common.unification.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.weltetia.common.DebugLog;

public class NetUtils2 {
	public static boolean enabled = true;
	/**
	 * Updated only by getNetworkState, and only when a network is available; when none is, the
	 * previous value is left in place rather than reset to 0.
	 */
	public static int networkType = 0;// 0:unavailable 1:wifi 2:mobile
	private static String cachedExtraInfo = "";

	public static class NetworkState {
		/**
		 * Static, so the first NetworkState built with arguments fills it and every later instance
		 * shares that same object.
		 */
		private static SimInfo simInfo;
		private int networkType = 0;
		private String extraInfo;
		private Context appContext;

		/**
		 * Leaves networkType at 0 and loads no SimInfo; getNetworkState returns this when nothing
		 * is connected.
		 */
		public NetworkState() {
		}

		public NetworkState(int networkType, String extraInfo, Context context) {

			this.networkType = networkType;
			this.extraInfo = extraInfo;
			this.appContext = context;

			loadSimInfo(context);
		}

		private synchronized void loadSimInfo(Context context) {

			if (simInfo != null) {
				return;
			}
			// Assigned before the TelephonyManager lookup, so if that lookup yields null the empty
			// SimInfo stays cached and later calls return at the null check without retrying.
			simInfo = new SimInfo();

			TelephonyManager telephonyManager = ConnectivityHelper
					.getTelephonyManager(context);
			if (telephonyManager == null) {
				return;
			}
			try {
				simInfo = new SimInfo();
				simInfo.simState = telephonyManager.getSimState();
				simInfo.networkOperatorName = telephonyManager
						.getNetworkOperatorName();
				simInfo.networkOperator = telephonyManager.getNetworkOperator();
				int networkType = telephonyManager.getNetworkType();
				// Stored as the text of the raw constant, e.g. 2 becomes "2"; the readable form
				// goes into networkTypeName.
				simInfo.networkType = networkType + "";
				simInfo.networkTypeName = getNetworkTypeName(networkType);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}

		/**
		 * Maps only the listed TelephonyManager constants; any other code, such as LTE, falls
		 * through to "UNKNOWN".
		 */
		@SuppressLint("NewApi")
		public String getNetworkTypeName(int networkType) {

			String result = "UNKNOWN";

			switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				result = "CDMA - 1xRTT";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				result = "CDMA";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				result = "EDGE";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				result = "CDMA - EvDo rev. 0";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				result = "CDMA - EvDo rev. A";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				result = "GPRS";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				result = "HSDPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				result = "HSPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				result = "HSUPA";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				result = "UMTS";
				break;

			}

			return result;
		}

	}

	public static String getCachedExtraInfo() {
		return cachedExtraInfo;
	}

	/**
	 * Example: with Wi-Fi connected the result has networkType 1 and the active network's extra
	 * info; with no connected or connecting active network it is the default state with type 0 and
	 * no SimInfo loaded.
	 */
	public static NetworkState getNetworkState(Context context) {

		NetworkState networkState = new NetworkState();

		if (!isNetworkAvailable(context)) {
			return networkState;
		}

		ConnectivityManager cm = ConnectivityHelper
				.getConnectivityManager(context);

		networkType = getNetworkType(cm);

		NetworkInfo curNetworkInfo = ConnectivityHelper
				.getActiveNetworkInfo(cm);

		String extraInfo = getExtraInfo(curNetworkInfo);

		networkState = new NetworkState(networkType, extraInfo, context);

		return networkState;
	}

	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivityManager = ConnectivityHelper
					.getConnectivityManager(context);
			if (DebugLog.isDebug)
				DebugLog.d("NetUtils", " isNetworkAvailable -->> connectivityManager "
						+ connectivityManager);
			if (connectivityManager == null) {
				return false;
			}
			NetworkInfo networkInfo = ConnectivityHelper
					.getActiveNetworkInfo(connectivityManager);

			// Connecting counts as available as well as connected; a null active network means
			// false.
			boolean result = networkInfo != null
					&& networkInfo.isConnectedOrConnecting();

			if (DebugLog.isDebug)
				DebugLog.d("NetUtils", " isNetworkAvailable -->> result " + result);

			return result;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}

	/**
	 * 获取当前网络类型
	 * 
	 * @return NetworkType
	 */
	public static int getNetworkType(ConnectivityManager cm) {
		NetworkInfo.State mobileState = null, wifiState = null;

		NetworkInfo networkInfo = ConnectivityHelper.getNetworkInfo(cm,
				ConnectivityManager.TYPE_MOBILE);
		if (networkInfo != null) {
			mobileState = networkInfo.getState();
		}

		networkInfo = ConnectivityHelper.getNetworkInfo(cm,
				ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null) {
			wifiState = networkInfo.getState();
		}

		int networkType;
		// Wi-Fi is checked first so it wins when both are up: Wi-Fi CONNECTING with mobile
		// CONNECTED gives 1, not 2. Any other state, or a missing NetworkInfo, falls through to 0.
		if (wifiState == NetworkInfo.State.CONNECTED
				|| wifiState == NetworkInfo.State.CONNECTING) {
			networkType = 1;
		} else {
			if (mobileState == NetworkInfo.State.CONNECTED
					|| mobileState == NetworkInfo.State.CONNECTING) {
				networkType = 2;
			} else {
				networkType = 0;
			}
		}
		return networkType;
	}

	public static String getExtraInfo(NetworkInfo networkInfo) {
		// A null active network yields an empty string; otherwise the platform value is passed
		// through unchanged.
		if (networkInfo == null) {
			return "";
		} else {
			return networkInfo.getExtraInfo();
		}
	}

	/**
	 * Each wrapper catches exceptions from the system call and returns null instead, so callers
	 * only need null checks.
	 */
	public static class ConnectivityHelper {

		public static ConnectivityManager getConnectivityManager(Context context) {
			ConnectivityManager result = null;
			try {
				result = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;

		}

		public static TelephonyManager getTelephonyManager(Context context) {
			TelephonyManager result = null;
			try {
				result = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		public static NetworkInfo getActiveNetworkInfo(
				ConnectivityManager conMgr) {
			NetworkInfo result = null;
			if (conMgr == null) {
				return null;
			}
			try {
				result = conMgr.getActiveNetworkInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * The int argument is any ConnectivityManager type constant; getNetworkType passes both
		 * TYPE_MOBILE and TYPE_WIFI.
		 */
		public static NetworkInfo getNetworkInfo(ConnectivityManager cm,
				int mobile) {

			NetworkInfo result = null;

			if (cm == null) {
				return null;
			}
			try {
				result = cm.getNetworkInfo(mobile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

	}

	/**
	 * Holder filled by NetworkState.loadSimInfo; its fields stay null when the TelephonyManager is
	 * missing or a read fails.
	 */
	public static class SimInfo {
		// SIM
		/**
		 * @param simState
		 *            SIM卡状态
		 */
		public Integer simState;
		/**
		 * @param networkOperatorName
		 *            当前注册的网络运营商名字
		 */
		public String networkOperatorName;
		/**
		 * @param networkOperator
		 *            当前注册的网络运营商代码 (MCC+MNC)
		 */
		public String networkOperator;
		/**
		 * @param networkType
		 *            返回移动网络类型的常量值
		 */
		public String networkType;

		/**
		 * @param networkTypeName
		 *            返回移动网络类型的名字
		 */
		public String networkTypeName;

	}

	public static boolean isMobileNetwork(Context context) {
		NetworkState networkState = getNetworkState(context);

		// Reads the type stored in the fresh state, so an unavailable network (default state, 0)
		// and Wi-Fi (1) both give false.
		if (networkState.networkType == 2) {
			return true;
		}

		return false;

	}
}
