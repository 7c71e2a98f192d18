package com.jd.apm.entity;

/**
 * Who and what reports: the user (pin) and the app and device, sent encrypted with every report.
 */
public class ClientInfo {
    public String pin;
    public String appVersion;
    public String osVersion;
    public String deviceModel;
    public String uuid;
}
