/*
 * Public-field record of a plugin's name, url, version, checksum and md5.
 */
package com.weltetia.common.jdreactFramework.download;

public class PluginVersion {

    public String name;
    public String url;
    public String version;
    public String checksum;
    public String md5;
}
