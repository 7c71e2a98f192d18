/*
 * Reads the app's own version name and code from the PackageManager and caches them in static
 * fields. An empty name or a zero code counts as not yet read. When the lookup fails the values
 * stay in that state, so the next call queries again.
 */
package com.weltetia.app.mall.bundle.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class AppVersion {

	private static String versionName;
	private static int versionCode;
	private static String emptyName = "";

	public static String getVersionName(Context context) {
		if (TextUtils.isEmpty(versionName)) {
			PackageInfo packageInfo = getPackageInfo(context);
			versionName = packageInfo == null ? emptyName : packageInfo.versionName;
		}
		return versionName;
	}

	public static int getVersionCode(Context context) {
		if (versionCode == 0) {
			PackageInfo packageInfo = getPackageInfo(context);
			versionCode = packageInfo == null ? 0 : packageInfo.versionCode;
		}
		return versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Any exception here, such as the package not being found, becomes null, and the
			// callers then fall back to their unread values.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception ex) {}
		return null;
	}
}
