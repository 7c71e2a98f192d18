/*
 * Shared data module listener that adds no methods; it only declares a tag constant.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;

public class SharedDataListenerStub implements JDReactNativeSharedDataModule.NativeSharedDataListener {
	
	private static final String TAG = "o";
}
