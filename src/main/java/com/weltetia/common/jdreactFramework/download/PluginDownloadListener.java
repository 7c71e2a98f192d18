/*
 * Observer contract for a plugin download: integer progress, completion with its PluginInfo, or an
 * error reason.
 */
package com.weltetia.common.jdreactFramework.download;

public interface PluginDownloadListener {

    public void onProgress(int progress);

    public void onComplete(PluginInfo pluginInfo);

    public void onError(String reason);
}
