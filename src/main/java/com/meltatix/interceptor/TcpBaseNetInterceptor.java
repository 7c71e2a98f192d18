/*
 * Default TCP interceptor that leaves outgoing requests alone and sorts errors by subcmd. Some
 * errors are passed on; others are consumed, announced on the event bus, or resent through
 * TcpCore.
 */
package com.meltatix.interceptor;

import com.jd.jm.logger.Logger;
import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.entity.BaseTcpInterceptorDataEntity;
import com.meltatix.tcp.TcpCore;
import com.meltatix.event.EventBus2;

/**
 * 基础的TCP错误处理拦截器
 */
public final class TcpBaseNetInterceptor extends TcpInterceptor {


    @Override
    public boolean onInterceptRequest(TcpMessage message) {
        return false;
    }

    @Override
    public boolean onInterceptError(int cmd, int subcmd, String errorMsg ,TcpMessage message) {
        BaseTcpInterceptorDataEntity entity = new BaseTcpInterceptorDataEntity();
        entity.errorMsg = errorMsg;

        // subcmd 1 and any unlisted value return false; 2 returns true without side effects; 3
        // posts the entity with resultCode -1; 4 posts a reconnect event and queues the same
        // message again.
        switch (subcmd) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                entity.resultCode = -1;
                EventBus2.getInstance().post(entity, "RXBUS_TCP_REQUEST_ACCOUNT_EXCEPTION");
                return true;
            case 4:
                Logger.d("TcpBaseNetInterceptor", "重连~~~~~ cmd :" + cmd);
                entity.resultCode = -2;
                EventBus2.getInstance().post("", "RXBUS_TCP_RESQUEST_NEED_RECONNECT");
                TcpCore.getInstance().enqueue(message);
                return true;
        }

        return false;
    }
}
