/*
 * Turns a MutualParam into an action. handler tries the client first: ClientCenterImpl's route
 * table, then its interceptor and router path. Only when that reports false does it ask the server
 * over TCP through ServerCenterImpl. Each server answer is merged into a copy of the request
 * (category, type, routing, categoryName) and dispatched by combineCode on the response code. Code
 * 1 runs a single implementer, code 2 shows a not-found notice with the routing text, and code 3
 * hands the developer list to a multi implementer. The network call runs on an IO thread and
 * results arrive on the main thread, tied to the context's destroy when it is a LifecycleView.
 */
package com.obdanor.mutualcenter.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jd.jm.logger.Logger;
import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.obdanor.mutualcenter.exception.NotFindMutualProtocol;
import com.obdanor.mutualcenter.implementer.MultiImplementerImpl;
import com.obdanor.mutualcenter.implementer.SingleImplementerImpl;
import com.meltatix.base.LifecycleView;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * 推送协议核心类
 */
public class MutualProtocolCore {

    /**
     * Returns right away. The server path completes asynchronously, so callers get no result
     * either way.
     */
    public static void handler(Context context, MutualParam mutualParam, StatInfo info) {
        Logger.d("mutualcenter", "MutualProtocolCore handler");
        //先在客户端查找，或者用其他的订阅
        if(clientHandle(context,mutualParam, info)){
            return;
        }
        // 客户端未找到到就去服务器查找
        serverHandle(context,mutualParam, info);
    }

    /**
     * A found route always returns true after handing a type-1 copy to SingleImplementerImpl.
     * Otherwise the answer from ClientCenter.handle decides whether the server is asked.
     */
    private static boolean clientHandle(Context context,MutualParam mutualParam, StatInfo info){
        ClientCenter clientCenter = new ClientCenterImpl();
        String route = clientCenter.searchProtocol(mutualParam);
        if (!StringUtils2.isBlank(route)) {
            MutualParam clientParam =
                    MutualParam.newBuilder(mutualParam)
                            .routing(route)
                            .type(1)
                            .build();
            Logger.d("mutualcenter", "client find api api=" + clientParam.api() + ", protocl=" + clientParam.routing());

            SingleImplementerImpl implementer = new SingleImplementerImpl();
            implementer.handler(context, clientParam, info);
            return true;
        }else{
            // Reached only for apis missing from the client table, such as "foo". The server is
            // asked only when the interceptors, the router and the URI-match fallback all report
            // false.
            return clientCenter.handle(context,mutualParam);
        }
    }
    @SuppressLint("CheckResult")
    private static void serverHandle(Context context,MutualParam mutualParam, StatInfo info){
        //客户端没有获取到
        //请求服务器，是否能获取
        Logger.d("mutualcenter", "find api from server api=" + mutualParam.api());
        ServerCenter serverCenter = new ServerCenterImpl();

        Observable<MutualLink.MutualLinkResp> result = serverCenter.searchProtocol(mutualParam);
        // Only a LifecycleView context has the stream composed with its bindDestroy transformer;
        // any other context subscribes to the bare stream.
        if (context instanceof LifecycleView){
            result = result.compose(((LifecycleView) context).bindDestroy());
        }
        // The request runs on the IO scheduler, while the consumers below, and so combineCode and
        // any UI it starts, run on the main thread.
        result.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) throwable -> throwable.printStackTrace())
                .subscribe(new Consumer<MutualLink.MutualLinkResp>() {
                    @Override
                    public void accept(MutualLink.MutualLinkResp mutualLinkResp) {
                        Logger.d("mutualcenter", "find api from server. server result: " + mutualLinkResp.toString());
                        MutualParam serverParam = MutualParam.newBuilder(mutualParam)
                                .category(mutualLinkResp.getCategoryId())
                                .type(mutualLinkResp.getType())
                                .routing(mutualLinkResp.getRouting())
                                .categoryName(mutualLinkResp.getCategoryName())
                                .build();
                        combineCode(context,mutualLinkResp, serverParam, info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("mutualcenter", "find api from server. server Throwable result: " + throwable.getMessage());
                        throwable.printStackTrace();
                        if (!(throwable instanceof TcpFailException)) {
                            Logger.d("mutualcenter", "accept return 1");
                            return;
                        }
                        //网络异常处理
                        TcpFailException exception = (TcpFailException) throwable;
                        // A null response, or a message of another type, ends handling with
                        // nothing shown.
                        if (exception.getResp() == null
                                || !(exception.getResp().getMessage() instanceof MutualLink.MutualLinkResp)) {
                            Logger.d("mutualcenter", "accept return 2");
                            return;
                        }
                        MutualLink.MutualLinkResp mutualLinkResp = (MutualLink.MutualLinkResp) exception.getResp().getMessage();
                        if (mutualLinkResp == null) {
                            Logger.d("mutualcenter", "accept return 3");
                            return;
                        }
                        // Merged exactly as on the success path, so a code carried in a failed TCP
                        // response is still dispatched.
                        MutualParam serverParam = MutualParam.newBuilder(mutualParam)
                                .category(mutualLinkResp.getCategoryId())
                                .type(mutualLinkResp.getType())
                                .routing(mutualLinkResp.getRouting())
                                .categoryName(mutualLinkResp.getCategoryName())
                                .build();
                        Logger.d("mutualcenter", "accept return 4");
                        combineCode(context,mutualLinkResp, serverParam, info);

                    }
                });
    }

    private static void combineCode(Context context,MutualLink.MutualLinkResp mutualLinkResp, MutualParam mutualParam, StatInfo info){
        // Any other code, such as 0 or 4, does nothing.
        switch (mutualLinkResp.getCode()) {
            case 1://1-执行本端路由，单个
                SingleImplementerImpl implementer = new SingleImplementerImpl();
                implementer.handler(context, mutualParam, info);
                break;
            case 2://2-给的一串字符串问题，提示用户：推送协议中未找到，请复制给协议开发者处理
                // Receives only the routing string from the response, not the merged param.
                NotFindMutualProtocol.handler(context, mutualLinkResp.getRouting());
                break;
            case 3://3-执行本端路由或者给出提示框，多个，提示用户选择
                MultiImplementerImpl multiImplementer = new MultiImplementerImpl();
                // Gets the response's developer list together with the merged param.
                multiImplementer.handler(context, mutualLinkResp.getDevelopersList(), mutualParam, info);
                break;
            default:
                break;
        }
    }
}
