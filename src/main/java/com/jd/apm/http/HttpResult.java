/*
 * Carries one request's packet, type, raw response, status, body text and error through sending
 * and parsing.
 */
package com.jd.apm.http;

import com.jd.apm.packet.BasePacket;

import okhttp3.Response;

public class HttpResult {
    public BasePacket packet;
    public int statusCode;
    public String error;
    public String body;
    public Response response;
    public int requestId;
}
