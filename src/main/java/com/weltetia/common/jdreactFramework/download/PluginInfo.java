/*
 * Mutable plugin record; PluginDownloader sets status to 0 after a failed download and to 1 after
 * success.
 */
package com.weltetia.common.jdreactFramework.download;

public class PluginInfo {

    public String name;

    public String version;

    public String md5;

    public String url;

    public int retryCount;

    public int status;
}
