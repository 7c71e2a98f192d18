package com.jd.jm.react.bridge.imagepicker;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * Picks an image for a script: options {width, height} scale the image down to fit; success gets
 * the file url of the picked image, failure a reason.
 */
public class JDReactImagePickerModule extends ReactContextBaseJavaModule {

    public JDReactImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void pickFromCamera(ReadableMap options, Callback mSuccessCallback, Callback mFailureCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            fail(mFailureCallback, "no activity");
            return;
        }
        ImagePicker.pickFromCamera(activity, hasSize(options), size(options, "width"), size(options, "height"),
                reply(mSuccessCallback, mFailureCallback));
    }

    @ReactMethod
    public void pickFromAlbum(ReadableMap options, Callback mSuccessCallback, Callback mFailureCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            fail(mFailureCallback, "no activity");
            return;
        }
        ImagePicker.pickFromAlbum(activity, hasSize(options), size(options, "width"), size(options, "height"),
                reply(mSuccessCallback, mFailureCallback));
    }

    private static boolean hasSize(ReadableMap options) {
        return options != null && options.hasKey("width") && options.hasKey("height");
    }

    private static int size(ReadableMap options, String key) {
        return options != null && options.hasKey(key) ? options.getInt(key) : 0;
    }

    private static ImagePicker.PickImageCallback reply(final Callback success, final Callback failure) {
        return new ImagePicker.PickImageCallback() {
            @Override
            public void onPickImage(boolean picked, String imagePath) {
                if (picked) {
                    if (success != null) {
                        success.invoke("file://" + imagePath);
                    }
                } else {
                    fail(failure, "cancelled");
                }
            }
        };
    }

    private static void fail(Callback failure, String reason) {
        if (failure != null) {
            failure.invoke(reason);
        }
    }

    @Override
    public String getName() {
        return "JDReactImagePickerModule";
    }
}
