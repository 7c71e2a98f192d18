/*
 * Plain data holder for a login page URL match: a result code, the URL that matched and the URL to
 * go to, with a readable toString.
 */
package com.jm.web.login;

/**
 * <br>
 * 类描述: 登录页面url匹配结果
 * <br>
 */
public class JmLoginUrlMatchResult {
    public int code;

    public String matchUrl;

    public String targetUrl;


    @Override
    public String toString() {
        return "JmLoginUrlMatchResult{" +
                "code=" + code +
                ", matchUrl='" + matchUrl + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
