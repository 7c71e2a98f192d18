/*
 * Package-private bridge for the generated tables: URI routes are forwarded to RouterTable.addUri
 * and service routes to RouterTable.addService.
 */
package com.weltetia.amon.router.generate;

import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.request.RouteMeta;

/**
 * 内部使用
 *
 */
class _RouterTableHelper {
    public static void addRouterUri(RouteMeta meta) {
        RouterTable.addUri(meta);
    }

    public static void addRouterService(RouteMeta meta) {
        RouterTable.addService(meta);
    }
}
