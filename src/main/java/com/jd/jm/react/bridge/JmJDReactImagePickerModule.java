/*
 * Image-picker module that, on construction, points ImagePicker at a file provider authority built
 * from the app's package name; its camera and album methods only forward to the superclass,
 * redeclared with @ReactMethod.
 */
package com.jd.jm.react.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jd.jm.react.bridge.imagepicker.ImagePicker;
import com.jd.jm.react.bridge.imagepicker.JDReactImagePickerModule;

/**
 * 扩展了选择图片的文件URL
 */
public class JmJDReactImagePickerModule extends JDReactImagePickerModule {

    public JmJDReactImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // For package com.example.app the authority becomes com.example.app.fileprovider.
        ImagePicker.setFileProvider(reactContext.getPackageName() + ".fileprovider");
    }

    @Override
    @ReactMethod
    public void pickFromCamera(ReadableMap options, Callback mSuccessCallback, Callback mFailureCallback) {
        super.pickFromCamera(options, mSuccessCallback, mFailureCallback);
    }

    @Override
    @ReactMethod
    public void pickFromAlbum(ReadableMap options, Callback mSuccessCallback, Callback mFailureCallback) {
        super.pickFromAlbum(options, mSuccessCallback, mFailureCallback);
    }
}
