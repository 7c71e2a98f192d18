/*
 * Lets JavaScript pick an album image cropped or sized to a given width and height through
 * ImagePicker. The picked file is decoded, compressed to JPEG, Base64-encoded and emitted to JS as
 * a "notification" device event with event "photoDidSelect". Input problems and decode failures go
 * to errorCB. The picker is released when the React instance is destroyed.
 */
package com.jd.jm.react.bridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jd.jm.react.bridge.imagepicker.ImagePicker;
import com.weltetia.common.jdreactFramework.utils.CallbackUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class THReactNativePhotoPickerModule extends ReactContextBaseJavaModule {

	public THReactNativePhotoPickerModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@ReactMethod
	public void showPhotoPicker(ReadableMap arg, Callback callback, final Callback errorCB) {
		Activity activity = getCurrentActivity();
		// Without a current activity the picker cannot be shown, so the call ends via errorCB at
		// once.
		if (activity == null) {
			CallbackUtils.invokeCallback(errorCB);
			return;
		}
		// Both width and height must be present and positive. For example, width 0 gives "error
		// width or height", and a missing key gives "no width or height".
		if (arg != null && (arg.hasKey("width") && arg.hasKey("height"))) {
			int width = arg.getInt("width");
			int height = arg.getInt("height");
			if (width <= 0 || height <= 0) {
				errorCB.invoke("error width or height");
				return;
			}
			ImagePicker.pickFromAlbum(activity, true, width, height, new ImagePicker.PickImageCallback() {
				// When success is false, nothing is reported to JS.
				@Override public void onPickImage(boolean success, String imagePath) {
					if (success) {
						try {
							// BitmapFactory.decodeFile returns null for an unreadable file. The
							// resulting NullPointerException is caught below and reported as
							// "native error".
							Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
							String base64 = bitmap2Base64(bitmap);
							sendBase64Notification(base64);
							bitmap.recycle();
						} catch (Exception e) {
							errorCB.invoke("native error");
							return;
						}
					}
				}
			});
		} else {
			errorCB.invoke("no width or height");
		}
	}

	/**
	 * Delivers the image through the device event emitter under the "notification" event name,
	 * with the payload in "data".
	 */
	private void sendBase64Notification(String base64) {
		WritableMap map = Arguments.createMap();
		map.putString("event", "photoDidSelect");
		map.putString("data", base64);
		getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
				.emit("notification", map);
	}

	private String bitmap2Base64(Bitmap bitmap) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		bitmap.recycle();
		// JPEG at quality 100, encoded with NO_WRAP, so the string has no line breaks and can be
		// sent as one JS string.
		String result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
		baos.flush();
		baos.close();
		return result;
	}

	/**
	 * Frees the picker's held state when the React instance is torn down.
	 */
	@Override
	public void onCatalystInstanceDestroy() {
		super.onCatalystInstanceDestroy();
		ImagePicker.release();
	}

	@Override
	public String getName() {
		return "THReactNativePhotoPickerModule";
	}
}
