package com.weltetia.app.mall.bundle.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class AppVersion {

	private static String versionName;
	private static int versionCode;
	private static String emptyName = "";

	public static String getVersionName(Context context) {
		// An empty or null result is not kept, so when the package lookup fails it is tried again
		// on every call.
		if (TextUtils.isEmpty(versionName)) {
			PackageInfo localPackageInfo = getPackageInfo2(context);
			versionName = localPackageInfo == null ? emptyName : localPackageInfo.versionName;
		}
		return versionName;
	}

	public static int getVersionCode(Context context) {
		// Zero means not loaded, so a failed lookup is retried on the next call.
		if (versionCode == 0) {
			PackageInfo localPackageInfo = getPackageInfo2(context);
			versionCode = localPackageInfo == null ? 0 : localPackageInfo.versionCode;
		}
		return versionCode;
	}

	/**
	 * Any lookup failure is swallowed and returns null.
	 */
	private static PackageInfo getPackageInfo2(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception ex) {}
		return null;
	}
}
