package com.meltatix.protocol.util;

/**
 * HttpRequest compares gw_code with protocolCode, ignoring case, and then sets respCode to "1002".
 */
public class ApiCodes {

    // 命中该网关错误码时 respCode 置为 "1002"
    public static String protocolCode = "A01002";

}
