/*
 * Asks the server for skin theme version data by sending a protobuf request with the theme id and
 * version as TCP command 3000042, returning the response as an Observable.
 */
package com.meltatix.skinresourcecenter.data;

import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.skinresourcecenter.pb.SkinVersionBuf;

import io.reactivex.Observable;

/**
 * 描 述：请求皮肤主题版本
 */
public class ThemeVersionRequester {
    public static Observable<SkinVersionBuf.ThemeVersionResp> requestThemeVersion(String id, int ver) {
        SkinVersionBuf.ThemeVersionReq.Builder builder = SkinVersionBuf.ThemeVersionReq.newBuilder();
        // A null id is sent as an empty string.
        builder.setThemeID(id == null ? "" : id);
        builder.setThemeVersion(ver);
        return new RxTcpRequest<SkinVersionBuf.ThemeVersionResp>() {
        }.cmd(3000042).transData(builder.build()).name("获取皮肤资源中心配置").request();
    }
}
