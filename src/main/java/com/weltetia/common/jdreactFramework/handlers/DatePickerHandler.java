package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeDatePickerModule;

/**
 * The app's side of {@link JDReactNativeDatePickerModule}.
 */
public class DatePickerHandler implements JDReactNativeDatePickerModule.NativeDatePickerListener {
}
