package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactImagePickerModule;

/**
 * The app's side of {@link JDReactImagePickerModule}.
 */
public class ImagePickerHandler implements JDReactImagePickerModule.NativeImagePickerListener {
}
