package com.obdanor.router.service;

import android.content.Context;

import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.MutualParam;

/**
 * Plugin engine ("/JmWorkbenchModule/PluginEngine"): opens plugins (service market applications)
 * by service code.
 */
public interface PluginEngineService {

    /**
     * Opens the plugin of a service code for a mutual-centre protocol call.
     */
    void openPlugin(Context context, String serviceCode, MutualParam mutualParam, StatInfo info);

    /**
     * Opens the plugin of a service code and calls one of its APIs with the given parameter; the
     * result goes to the JS callback named apiCallback.
     */
    void openPlugin(String serviceCode, String api, String apiParam, String apiCallback, Context context);

    /**
     * Opens a service by code from a source ("mutualcenter", ...).
     */
    void openService(String serviceCode, String pluginCode, String serviceName, String source);

    /**
     * Starts the IM plugin of a user.
     */
    void startPlugin(String pin, String uniqueKey, String token);
}
