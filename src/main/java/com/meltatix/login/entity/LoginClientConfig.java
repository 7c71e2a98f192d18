package com.meltatix.login.entity;

/**
 * Client description handed to the sign-in SDK (see WJLoginManager.setClientInfo).
 */
public class LoginClientConfig {
    public short appId;
    public String appName;
    public String area;
    public String uuid;
    public int getSig;
    public String partner;
    public String clientType;
    public String osVersion;
    public String appClientVersion;
    /**
     * Screen size as height*width.
     */
    public String screen;
}
