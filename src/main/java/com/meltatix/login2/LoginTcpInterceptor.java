/*
 * Decides, for each outgoing TCP packet, whether the login module holds it back. Login-related
 * commands always pass through. While the current account is not logged in, packets are put in
 * TcpCore's queue or held back without queueing. When logged in, they are queued only if heartbeat
 * reconnect is on. Returning true keeps the packet from the normal handler; other message types
 * and all errors are left to that handler.
 */
package com.meltatix.login2;

import com.obdanor.login.heartbeat.HeartbeatReconnectModel;
import com.obdanor.login.trace.TraceUploader;
import com.meltatix.account.UserAccountManager;
import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.interceptor.TcpInterceptor;
import com.meltatix.tcp.TcpCore;
import com.meltatix.protocol.tcp.TcpPacket;

/**
 * tcp拦截器
 */
public class LoginTcpInterceptor extends TcpInterceptor {
    @Override
    public boolean onInterceptRequest(TcpMessage request) {
        if (request instanceof TcpPacket) {
            int cmd = ((TcpPacket) request).cmd;
            //这些命令可以在未登录情况下直接处理
            if (cmd == 30000
                    || cmd == 31000
                    || cmd == 32001
                    || cmd == 31001
                    || cmd == 30001) {
                //登录信息交给登录自己处理
                return false;
            }
            //登录中，放入队列缓存
            if (!UserAccountManager.getCurrentUser().isIsLoginSuccess()) {
                // With status 5 or 0, the packet is queued only during an auto login, yet it is
                // reported as handled either way. Any other status always queues it.
                if (UserAccountManager.getCurrentUser().getLoginStatus() == 5
                        || UserAccountManager.getCurrentUser().getLoginStatus() == 0) {
                    boolean isAutoLogin = UserAccountManager.getCurrentUser().checkAutoLogin();
                    if (isAutoLogin) {
                        //仅自动登录进行中的包放入缓存队列
                        TcpCore.getInstance().enqueue(request);
                    }
                } else {
                    TcpCore.getInstance().enqueue(request);
                }
                return true;
            }

            // With reconnect enabled, even logged-in traffic is queued, and the trace uploader is
            // cleared first.
            if (HeartbeatReconnectModel.reconnectEnabled) {
                TraceUploader.getInstance().clear();
                //短线重连开关开启时，选择放入队列缓存
                TcpCore.getInstance().enqueue(request);
                return true;
            }

            //已登录，交给真实app处理
            return false;
        }
        //由业务层处理
        return false;
    }

    @Override
    public boolean onInterceptError(int errCode, int errType, String cookie, TcpMessage request) {
        //由业务层处理错误
        return false;
    }
}
