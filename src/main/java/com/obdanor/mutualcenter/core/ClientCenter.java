/*
 * Contract for client-side handling of a mutual-call request: one method maps it to a route
 * string, and the other tries to act on it directly.
 */
package com.obdanor.mutualcenter.core;

import android.content.Context;

public interface ClientCenter {
    String JM_ROUTER_PARAM="jm_router_param";

    /**
     * 探测到端内推送协议
     */
    String searchProtocol(MutualParam param);

    /**
     * 处理相关代码
     */
    boolean handle(Context context, MutualParam param);
}
