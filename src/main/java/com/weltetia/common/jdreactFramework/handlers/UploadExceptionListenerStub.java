/*
 * Upload exception module listener with an empty body and no members of its own.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeUploadExceptionModule;

public class UploadExceptionListenerStub implements JDReactNativeUploadExceptionModule.NativeUploadExceptionListener {
}
