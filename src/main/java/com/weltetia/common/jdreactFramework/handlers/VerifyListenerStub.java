/*
 * Verify module listener with an empty body and no members.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeVerifyMoudle;

public class VerifyListenerStub implements JDReactNativeVerifyMoudle.NativeVerifyListener {
}
