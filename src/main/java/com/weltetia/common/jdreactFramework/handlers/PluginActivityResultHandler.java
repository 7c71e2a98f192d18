/*
 * Two-method contract: deliver a plugin result map with success and failure callbacks, and receive
 * an Activity's request code, result code and data.
 */
package com.weltetia.common.jdreactFramework.handlers;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.common.jdreactFramework.EventCallback;

import java.util.HashMap;

public interface PluginActivityResultHandler {

    public void onPluginResult(HashMap map, EventCallback successCallback, EventCallback failureCallback);

    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data);
}
