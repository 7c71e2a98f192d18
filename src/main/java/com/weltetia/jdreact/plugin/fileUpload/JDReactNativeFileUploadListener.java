package com.weltetia.jdreact.plugin.fileUpload;

/**
 * The app's side of file upload for the multimedia module.
 */
public class JDReactNativeFileUploadListener {
}
