/*
 * Answers a JavaScript query for reward/punishment permission data. The numeric type from args is
 * looked up through PunishmentUtils and returned to success as a map with code, title, message and
 * confirm.
 */
package com.jd.jm.react.bridge;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jm.th.sdk.punishment.PunishmentData;
import com.jm.th.sdk.punishment.PunishmentUtils;

public class THReactNativePermissionModule extends ReactContextBaseJavaModule {

	public THReactNativePermissionModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@ReactMethod
	public void rewardPunishmentPermission(ReadableMap args, Callback success, Callback fail) {
		// If args or success is null, the method returns without invoking any callback.
		if (args == null || success == null) {
			return;
		}
		int type = args.getInt("type");
		success.invoke(getParam(type));
	}

	/**
	 * Copies the four fields of the PunishmentData for the given type into a new WritableMap: code
	 * is a boolean and the rest are strings.
	 */
	private WritableMap getParam(int type) {
		PunishmentData data =PunishmentUtils.getInstance().getPunishmentData(type);
		WritableMap map = Arguments.createMap();
		map.putBoolean("code", data.isCode());
		map.putString("title", data.getTitle());
		map.putString("message", data.getMessage());
		map.putString("confirm", data.getConfirm());
		return map;
	}

	@Override
	public String getName() {
		return "THReactNativePermissionModule";
	}
}
