package com.meltatix.tcp;

/**
 * 处理Session的事件
 */

public interface SessionHandler{
    void onData(Object object);

    /**
     * 连接断开或者连接成功时调用
     * @param state true/false 连接/断开
     */
    void onConnectionChanged(boolean state);

    /**
     * Called when reconnect retries are used up. Does nothing by default.
     */
    default void onIdle(){

    }

    /**
     * Called when connecting failed. Does nothing by default.
     */
    default void onConnectFailed(){
    }
}
