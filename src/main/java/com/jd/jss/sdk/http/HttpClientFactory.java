package com.jd.jss.sdk.http;

import com.jd.jss.sdk.service.constant.SdkConstants;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Creates the HttpClient of a storage service, with the SDK's connect and socket timeouts. The
 * service is reached over plain http (every request URL the SDK builds starts with "http://").
 */
public class HttpClientFactory {

    private HttpClientFactory() {
    }

    public static HttpClient createHttpClient() {
        RequestConfig config = RequestConfig.custom()
                .setConnectTimeout(SdkConstants.shortTimeout)
                .setSocketTimeout(SdkConstants.defaultTimeout)
                .build();
        PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory())
                        .build());
        return HttpClients.custom().setConnectionManager(connections).setDefaultRequestConfig(config).build();
    }
}
