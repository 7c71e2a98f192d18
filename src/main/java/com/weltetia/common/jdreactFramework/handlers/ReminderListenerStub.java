/*
 * Reminder module listener that adds no methods; it only declares a tag constant.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeReminderModule;

public class ReminderListenerStub implements JDReactNativeReminderModule.NativeReminderListener {
	
	private static final String TAG = "n";
}
