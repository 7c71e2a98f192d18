/*
 * Builds the three plugin requests sent over the TCP connection. Each method fills a protobuf
 * request, tags it with its command number, format 1, flag 0 and a name, and returns the
 * Observable from RxTcpRequest.request(). The empty anonymous subclass keeps the response type as
 * its generic superclass argument, where it stays readable at runtime.
 */
package com.obdanor.net;

import com.meltatix.protocol.tcp.RxTcpRequest;
import com.obdanor.protocol.buf.ImPluginBuf;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;
import com.obdanor.protocol.buf.ServiceAuthorityBuf;

import io.reactivex.Observable;

/**
 * Plugin requests over the TCP connection: start a plugin (4010), authorize it for the account
 * (4011), and the plugin of a chat category (4012).
 */
public final class PluginNetApi {

    /**
     * Package-private command numbers; each one pairs a request message with its response type
     * below.
     */
    static final int CMD_SERVICE_STARTUP = 4010;
    static final int CMD_SERVICE_AUTHORITY = 4011;
    static final int CMD_IM_PLUGIN_INFO = 4012;

    private PluginNetApi() {
    }

    /**
     * What opening a plugin runs (its biz protocol and service type); requestByServer tells the
     * server the user already authorized it.
     */
    public static Observable<MobileServiceInfoBuf.ServiceStartupResp> requestServiceStartup(
            String serviceCode, String versionCode, boolean requestByServer, String api, String param, String callback) {
        // requestByServer goes into isAuthorize. For example, requestServiceStartup("svc", null,
        // true, null, null, null) sends versionCode, api, param and callback as empty strings with
        // isAuthorize true.
        return new RxTcpRequest<MobileServiceInfoBuf.ServiceStartupResp>() {
        }.cmd(CMD_SERVICE_STARTUP).format(1).flag(0).name("ServiceStartup")
                .transData(MobileServiceInfoBuf.ServiceStartupReq.newBuilder()
                        .setServiceCode(nonNull(serviceCode))
                        .setVersionCode(nonNull(versionCode))
                        .setIsAuthorize(requestByServer)
                        .setApi(nonNull(api))
                        .setParam(nonNull(param))
                        .setCallback(nonNull(callback))
                        .build())
                .request();
    }

    public static Observable<ServiceAuthorityBuf.ServiceAuthorityResp> requestServiceAuthority(String serviceCode) {
        // Only the service code is sent; a null code goes out as "".
        return new RxTcpRequest<ServiceAuthorityBuf.ServiceAuthorityResp>() {
        }.cmd(CMD_SERVICE_AUTHORITY).format(1).flag(0).name("ServiceAuthority")
                .transData(ServiceAuthorityBuf.ServiceAuthorityReq.newBuilder()
                        .setServiceCode(nonNull(serviceCode))
                        .build())
                .request();
    }

    public static Observable<ImPluginBuf.DoImPluginInfoResp> requestImPluginInfo(String category, boolean requestByServer) {
        // requestByServer goes into the isByServer flag, and the category selects whose plugin is
        // looked up.
        return new RxTcpRequest<ImPluginBuf.DoImPluginInfoResp>() {
        }.cmd(CMD_IM_PLUGIN_INFO).format(1).flag(0).name("DoImPluginInfo")
                .transData(ImPluginBuf.DoImPluginInfoReq.newBuilder()
                        .setCategory(nonNull(category))
                        .setIsByServer(requestByServer)
                        .build())
                .request();
    }

    private static String nonNull(String value) {
        // Protobuf string setters throw on null, so every text argument passes through here: null
        // becomes "", and any other value, including "", is returned unchanged.
        return value == null ? "" : value;
    }
}
