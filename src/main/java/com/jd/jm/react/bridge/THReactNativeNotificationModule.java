/*
 * Exposes no JS methods. Its only work is in the constructor, which hands the React context to the
 * given ReactEventListener. A null listener would throw there.
 */
package com.jd.jm.react.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.jm.th.sdk.react.ReactEventListener;

public class THReactNativeNotificationModule extends ReactContextBaseJavaModule {

	public THReactNativeNotificationModule(ReactApplicationContext reactContext, ReactEventListener distener) {
		super(reactContext);
		distener.setReactContext(reactContext);
	}


	@Override
	public String getName() {
		return "THReactNativeNotificationModule";
	}
}
