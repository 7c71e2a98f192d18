/*
 * Shows a native dialog for JavaScript and reports which button was pressed. A missing or empty
 * cancelTitle gives a one-button dialog, and anything else gives a two-button dialog. The button
 * listeners invoke the success or fail callbacks passed in from JS. Any exception while building
 * the dialog also goes to fail.
 */
package com.jd.jm.react.bridge;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jd.jmworkstation.dialog.DialogUtils;

public class THReactNativeAlertModule extends ReactContextBaseJavaModule {

	private static final String TAG = "THReactNativeAlertModule";

	public THReactNativeAlertModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@ReactMethod
	public void showAlert(ReadableMap args, final Callback success, final Callback fail) {
		try {
			final String title = args.getString("title");
			final String message = args.getString("message");
			// Only cancelTitle is guarded with hasKey. Whether it is absent, null or "" decides
			// which dialog is shown below.
			String cancelTitle = args.hasKey("cancelTitle") ? args.getString("cancelTitle") : null;
			String confirmTitle = args.getString("confirmTitle");
			if (TextUtils.isEmpty(cancelTitle)){
				// In the one-button case only success can be reached from the dialog. fail is
				// reached only through the catch block.
				DialogUtils.showSingleButtonDialog(getCurrentActivity(), true, title, message, confirmTitle, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (success != null) {
							success.invoke();
						}
					}
				} );
			} else {
				// confirmTitle is passed before cancelTitle. The first listener invokes success
				// and the second invokes fail, each at most once per click and only if non-null.
				DialogUtils.showDoubleButtonDialog(getCurrentActivity(), true, title, message, confirmTitle, cancelTitle, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (success != null) {
							success.invoke();
						}
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (fail != null) {
							fail.invoke();
						}
					}
				});
			}


		} catch (Exception e) {
			// Any exception while reading args or showing the dialog ends the call by
			// invoking the fail callback.
			if (fail != null) {
				fail.invoke();
			}
			return;
		}

	}

	@Override
	public String getName() {
		// The returned TAG is the module name JavaScript uses to look this module up.
		return TAG;
	}
}
