/*
 * Static helpers for web pages and protocol handling. Several are empty or return a fixed value.
 * The rest open the default URL, give WebView a per-process data directory suffix, route a service
 * URI to the plugin engine, and return the logo drawable.
 */
package com.obdanor.webutil;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.jd.obdanor.R;
import com.weltetia.amon.router.Router;
import com.obdanor.app.JmApplication;
import com.obdanor.protocol.handler.base.ProtocolHandler;
import com.obdanor.router.service.PluginEngineService;
import com.obdanor.web.util.WebLauncher;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.url.UrlProvider;
import com.meltatix.utils.AppUtils;

import okhttp3.Response;

/**
 * Web 辅助类，用于处理一些特殊情况
 *
 */
public class WebHelper {

	public static void onStartup() {

	}

	public static void openPage(ProtocolHandler handler, String param) {
		// Both param and the handler's own data other than its activity are ignored; the default
		// URL is always opened.
		WebLauncher.open(handler.getActivity(), UrlProvider.getDefaultUrl());
	}

	public static boolean isOfflineMode() {
		return false;
	}

	public static boolean isDebugBuild() {
		return false;
	}

	public static boolean isTestMode() {
		return false;
	}

	public static boolean isLegacyMode() {
		return false;
	}

	public static void setWebViewDataSuffix() {
		// WebView.setDataDirectorySuffix exists from API 28. It must run before the process
		// creates its first WebView. A process named "app:remote" gets the suffix "app:remotejdm".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = AppUtils.getProcessName(JmApplication.getInstance());
			String dataDirSuffix = processName + "jdm";
			WebView.setDataDirectorySuffix(dataDirSuffix);
		}
	}

	public static boolean isPluginEnabled() {
		return false;
	}

	public static void routeService(Uri uri) {
		String serviceCode = uri.getQueryParameter("serviceCode");
		String serviceName = uri.getQueryParameter("serviceName");
		// Only serviceCode is checked for blank; serviceName may be null when it is passed on.
		if (!StringUtils2.isBlank(serviceCode)) {
			Router.getService(PluginEngineService.class, "/JmWorkbenchModule/PluginEngine").openService(serviceCode, "000000", serviceName, "mutualcenter");
		}
	}

	public static void ignoreResponse(Response response) {

	}

	public static int getLogoResId() {
		return R.drawable.jm_logo_small;
	}
}
