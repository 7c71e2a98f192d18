/*
 * Handler contract for plugin events, given raw HashMap data and separate success and failure
 * callbacks, with a variant that also receives the current Activity, plus a check call.
 */
package com.weltetia.common.jdreactFramework.handlers;

import android.app.Activity;

import com.weltetia.common.jdreactFramework.EventCallback;

import java.util.HashMap;

public interface PluginCallbackHandler {

    public void onPluginEvent(HashMap data, EventCallback successCallback, EventCallback failureCallback);

    public void onPluginEventInActivity(HashMap data, EventCallback successCallback, EventCallback failureCallback, Activity activity);

    public void onPluginCheck(EventCallback successCallback, EventCallback failureCallback);
}
