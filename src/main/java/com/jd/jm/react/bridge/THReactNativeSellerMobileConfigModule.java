/*
 * Reads local configuration for JavaScript through ConfigUtils. One method returns a single string
 * value for a config name and key. The other returns a whole config as a map of string pairs. A
 * missing result calls fail with no arguments.
 */
package com.jd.jm.react.bridge;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jm.th.sdk.util.ConfigUtils;

import java.util.Map;

public class THReactNativeSellerMobileConfigModule extends ReactContextBaseJavaModule {

	public THReactNativeSellerMobileConfigModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@ReactMethod
	public void getLocalConfigKey(ReadableMap args, Callback success, Callback fail) {
		String config = args.getString("config");
		String key = args.getString("key");
		String value = ConfigUtils.getConfigValue(config, key);
		// A null or empty value both count as missing and go to fail.
		if (TextUtils.isEmpty(value)){
			if (fail != null) {
				fail.invoke();
			}
		} else {
			if (success != null) {
				success.invoke(value);
			}
		}
	}

	@ReactMethod
	public void getLocalConfig(String config, Callback success, Callback fail) {
		// Each entry is copied into a new WritableMap as a string pair.
		Map<String, String> map = ConfigUtils.getConfigMap(config);
		final WritableMap writableMap = Arguments.createMap();
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				writableMap.putString(key, value);
			}
		}
		// Only a null map goes to fail. An empty map reaches success as an empty object.
		if (map == null) {
			if (fail !=null) {
				fail.invoke();
			}
		} else {
			if (success != null) {
				success.invoke(writableMap);
			}
		}
	}

	@Override
	public String getName() {
		return "THReactNativeSellerMobileConfigModule";
	}
}
