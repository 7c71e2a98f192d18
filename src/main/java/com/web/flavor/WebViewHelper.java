/*
 * Static hooks for this web flavor. Most return fixed answers: a system web view, a new cookie
 * manager, debug off and no URL interception. The rest build an SSL error dialog, register the
 * share bridge, inflate an empty-list view and guess whether a page title or address means a load
 * error.
 */
package com.web.flavor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.web.R;
import com.jm.web.core.WebCookieManager;
import com.jm.web.page.WebPageController;
import com.jm.web.helper.SslErrorDialogController;
import com.jm.web.core.SystemWebView;
import com.obdanor.process.cookie.CookieManager2;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.web.api.IJmWebView;
import com.web.flavor.bridge.ShareBridgeHandler;

public class WebViewHelper {
	public static boolean isSupported() {
		return true;
	}

	/**
	 * The withCookie flag is ignored; every call creates a new SystemWebView.
	 */
	public static IJmWebView createWebView(Context context, boolean withCookie) {
		return new SystemWebView(context);
	}

	public static CookieManager2 createWebCore(boolean withCookie) {
		return new WebCookieManager();
	}

	public static String getWebViewName(Context context, boolean withCookie) {
		return "SystemWebView";
	}

	public static void initialize(Application application, boolean shareprocess) {
	}

	public static void setDebugEnabled(boolean enabled) {
	}

	public static boolean isDebugEnabled() {
		return false;
	}

	public static int getInvalidId() {
		return -1;
	}

	public static boolean shouldInterceptUrl(Activity context, String url)
	{
		return false;
	}

	/**
	 * Passes the error and handler to the dialog controller with empty strings for its last two
	 * arguments, and always returns true.
	 */
	public static boolean handleSslError(Context context, SslErrorHandler handler, SslError error) {
		SslErrorDialogController sslErrorDialogController = new SslErrorDialogController(context);
		sslErrorDialogController.configure(error, handler, "", "");
		return true;
	}

	/**
	 * Only the share handler is added; versionName is not used.
	 */
	public static void registerBridgeHandler(WebPageController c, BridgeContext context, String versionName)
	{
		c.addProtocolHandler(new ShareBridgeHandler(context));
	}

	public static View createEmptyView(Context context, ViewGroup list, String tip1, String tip2)
	{
		// attachToRoot is false, so the caller must add the view to its parent itself.
		View emptyView = LayoutInflater.from(context).inflate(R.layout.jmui_listviewempty, list, false);
		TextView emptyTV = (TextView) emptyView.findViewById(R.id.tip);
		TextView ettipTV = (TextView) emptyView.findViewById(R.id.emptyTV);
		ImageView emptyIV = (ImageView) emptyView.findViewById(R.id.emptyIV);
		emptyIV.setBackgroundResource(R.drawable.jm_ic_empty_common);
		// A null tip hides its text view instead of showing empty text; tip1 fills the view with
		// id tip, and tip2 the one with id emptyTV.
		if (tip1 == null) {
			emptyTV.setVisibility(View.GONE);
		} else {
			emptyTV.setText(tip1);
		}

		if (tip2 == null) {
			ettipTV.setVisibility(View.GONE);
		} else {
			ettipTV.setText(tip2);
		}
		return emptyView;
	}

	// A null text, or one that looks like an error page or a bare address, counts as an error.
	public static boolean isErrorUrl(String url) {
		// Matching is on lowercased text, so a title ending in Shop.COM counts as an error while
		// Home does not.
		if (url != null) {
			url = url.toLowerCase();
			return url.contains("error") || url.contains("网页无法打开") || url.contains(".com") || url.contains(".cn") || url.contains(".th");
		}
		return true;
	}

	/**
	 * The system WebView shows the app's own error view when a page fails to load.
	 */
	public static boolean shouldShowErrorView() {
		return true;
	}

	public static int getCloseIconRes() {
		return com.jm.sdk.R.drawable.jm_ic_close;
	}
}
