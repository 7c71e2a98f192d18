/*
 * Sends a packet as a blocking form POST and routes the outcome to a ResponseHandler through a
 * callback that holds one HttpResult. On failure the callback fills a status code and error text;
 * on success it attaches the raw response. Either way it then lets the handler parse the result,
 * and the response is closed only after the handler returns.
 */
package com.jd.apm.http;

import com.jd.apm.crypto.ApmLogger;
import com.jd.apm.packet.BasePacket;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ApmRequest {
    public static String SUCCESS_CODE = "0";
    public static int ERROR_GENERIC = -100;
    public static int ERROR_TIMEOUT = -99;
    public static int ERROR_UNKNOWN_HOST = -98;

    public static void send(BasePacket packet, ResponseHandler handler) {
        // Arguments are evaluated left to right, so buildRequestBody runs first and sets
        // packet.token, which is then passed as the host header value; reading token before that
        // call would pass a null or earlier host.
        HttpClientManager.getInstance().post(packet.buildRequestBody(), packet.buildParams(), new ResultCallback(packet, handler), packet.token);
    }

    public static class ResultCallback implements Callback {

        ResponseHandler handler;
        public HttpResult result = new HttpResult();

        public ResultCallback(BasePacket packet, ResponseHandler handler) {
            this.handler = handler;
            this.result.packet = packet;
            // requestId holds the packet type, which handlers compare to pick out their own
            // results, for example 1 for heartbeats.
            this.result.requestId = packet.getPacketType();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Failures get negative codes, unlike HTTP status codes; with a null exception
            // statusCode stays 0 and error stays null.
            if (e != null) {
                if (e instanceof SocketTimeoutException) {
                    result.statusCode = ERROR_TIMEOUT;
                    result.error = "请求超时，请稍后重试";
                } else if (e instanceof UnknownHostException) {
                    result.statusCode = ERROR_UNKNOWN_HOST;
                    result.error = "请求失败，请稍后重试";
                } else {
                    result.statusCode = ERROR_GENERIC;
                    result.error = "请求失败，请稍后重试";
                }
            }
            ApmLogger.log("JMAPM", "JMHttpClientManager-->onFailure resp.error = 请求失败，请稍后重试resp.packet = " + result.packet.packetName);
            if (handler != null) {
                handler.handle(result);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            result.response = response;
            if (handler != null) {
                handler.handle(result);
            }
            // Closing comes after handle because handle reads the body stream; closing first would
            // make that read throw and report failure.
            try {
                if (response != null) response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
