/*
 * User login module listener that adds no methods; it only declares a tag constant.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeUserLoginModule;

public class UserLoginListenerStub implements JDReactNativeUserLoginModule.NativeUserLoginListener {
	
	private static final String TAG = "r";
}
