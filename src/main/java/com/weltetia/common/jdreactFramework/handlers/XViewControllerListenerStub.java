/*
 * XView controller module listener that adds no methods; it only declares a tag constant.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeXViewControllerModule;

public class XViewControllerListenerStub implements JDReactNativeXViewControllerModule.NativeXViewControllerListener {
	private static final String TAG = "u";
}
