package com.obdanor.process;

import android.content.Context;
import android.os.RemoteException;

public interface ProcessService {

    /**
     * 客户端连接服务端
     *
     * @param context     当前上下文
     * @param packageName 服务端包名
     * @param className   服务端class名 （包名加类名）
     * @param listener    服务器返回接口
     */
    default void connect(Context context, String packageName, String className, CallbackListener listener) throws RemoteException {

    }

    /**
     * 客户端使用绑定接口，执行服务端方法
     *
     * @param handlerKey     servicekey
     * @param params          传输的参数
     * @param resultListener  返回结果接口
     */
    default void call(String handlerKey, String params, CallbackListener resultListener) throws RemoteException {

    }

    default String[] getRegisteredProcesses() {
        return null;
    }
}
