/*
 * Contract for a plugin's lifecycle: boolean queries for readiness, support and forced updates,
 * handlers for result, update and removal that take a raw HashMap plus success and failure
 * callbacks, and an activity-result hook.
 */
package com.weltetia.common.jdreactFramework.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weltetia.common.jdreactFramework.EventCallback;

import java.util.HashMap;

public interface PluginLifecycleCallback {

    public boolean isReady();

    public void onPluginResult(HashMap map, EventCallback successCallback, EventCallback failureCallback);

    public boolean isSupported();

    /**
     * Answers from the parameter map and an Android Context whether installing may proceed.
     */
    public boolean canInstall(HashMap map, Context context);

    public void onPluginUpdate(HashMap map, EventCallback successCallback, EventCallback failureCallback);

    public boolean isForceUpdate();

    public void onPluginRemove(HashMap map, EventCallback successCallback, EventCallback failureCallback);

    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data);
}
