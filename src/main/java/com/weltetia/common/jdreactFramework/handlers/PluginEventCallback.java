/*
 * Callback contract for starting, updating and removing a plugin, each taking a raw HashMap of
 * parameters and separate success and failure callbacks.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.EventCallback;

import java.util.HashMap;

public interface PluginEventCallback {

    public void onPluginStart(HashMap param, EventCallback onSuccess, EventCallback onFailure);

    public void onPluginUpdate(HashMap param, EventCallback onSuccess, EventCallback onFailure);

    public void onPluginRemove(HashMap param, EventCallback onSuccess, EventCallback onFailure);
}
