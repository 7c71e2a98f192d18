/*
 * Opens the QR scan screen through the router for a result with request code 1001. The JS
 * callbacks are kept in fields until onActivityResult delivers the scanned string or "error". Only
 * one scan can be pending, because a second showScanVC call replaces the stored callbacks. The
 * module registers itself as an activity event listener in its constructor.
 */
package com.jd.jm.react.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.amon.router.Router;

public class THReactNativeScanModule extends ReactContextBaseJavaModule implements ActivityEventListener {

	public static final String RESULT_TAG = "result";
	/**
	 * Set by showScanVC and cleared after the matching result, so each is invoked at most once per
	 * scan.
	 */
	private Callback successCb;
	private Callback errorCB;

	public THReactNativeScanModule(ReactApplicationContext reactContext) {
		super(reactContext);
		reactContext.addActivityEventListener(this);
	}

	@ReactMethod
	public void showScanVC(ReadableMap args, final Callback success, final Callback fail) {
		this.successCb = success;
		this.errorCB = fail;
		Bundle bundle = new Bundle();
		bundle.putString("from", "plugin_webview");
		// 1001 is the request code of the scan screen
		Router.build(getCurrentActivity(), "/obdanor/QRScanActivity")
				.withExtras(bundle)
				.requestCode(1001)
				.navigate();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Only request code 1001 is handled, and resultCode is not checked. Null data means
		// "error", and otherwise the "result" extra is passed on, even if it is null.
		if (requestCode == 1001) {
			if (data != null) {
				String result = data.getStringExtra(RESULT_TAG);
				if (successCb != null) {
					successCb.invoke(result);
				}
			} else {
				if (errorCB != null) {
					errorCB.invoke("error");
				}
			}


			// Both callbacks are cleared whichever one fired, so a later result cannot reuse them.
			successCb = null;
			errorCB = null;
		}
	}

	@Override public void onNewIntent(Intent intent) {

	}

	@Override
	public String getName() {
		return "THReactNativeScanModule";
	}


}
