/*
 * Asks the server over TCP for a route for one MutualParam. It sends a MutualLinkReq built from
 * api, param, caller and callback, and returns the Observable from RxTcpRequest, which
 * MutualProtocolCore subscribes to and binds to threads. category, categoryName, routing and type
 * are not sent.
 */
package com.obdanor.mutualcenter.core;

import com.jd.jm.logger.Logger;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

/**
 * 服务器
 */
public class ServerCenterImpl implements ServerCenter {

    @Override
    public Observable<MutualLink.MutualLinkResp> searchProtocol(MutualParam mutualParam) {
        Logger.d("mutualcenter", "ServerCenterImpl  searchProtocol mutualParam = "+mutualParam);
        RxTcpRequest<MutualLink.MutualLinkResp> rxTcpRequest = new RxTcpRequest<MutualLink.MutualLinkResp>() {
        };
        // cmd, format, flag and name are the same fixed values for every lookup; only the
        // transData payload varies with the request.
        return rxTcpRequest.cmd(5000000)
                .format(1)
                .flag(0)
                .name("MutualLink")
                .transData(MutualLink.MutualLinkReq.newBuilder()
                        .setApi(mutualParam.api())
                        .setParam(mutualParam.param())
                        .setCaller(mutualParam.caller())
                        .setCallback(mutualParam.callback())
                        .build())
                .request();
    }
}
