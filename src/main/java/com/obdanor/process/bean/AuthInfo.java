package com.obdanor.process.bean;

/**
 * Where the web cookies of a user are fetched (a url that answers with their Set-Cookie headers)
 * and when they expire (server time, ms).
 */
public class AuthInfo {

    private String url;
    private long expires;

    public AuthInfo() {
    }

    public AuthInfo(String url, long expires) {
        this.url = url;
        this.expires = expires;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    @Override
    public String toString() {
        return "AuthInfo{url='" + url + "', expires=" + expires + "}";
    }
}
