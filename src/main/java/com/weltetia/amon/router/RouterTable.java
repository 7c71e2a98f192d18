package com.weltetia.amon.router;

import com.weltetia.amon.router.request.RouteMeta;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes registered by the generated tables: page routes (activities) and service routes, each
 * keyed by its route path such as "/JmApp/JMMainTabActivity".
 */
public final class RouterTable {

    private static final Map<String, RouteMeta> URIS = new ConcurrentHashMap<>();
    private static final Map<String, RouteMeta> SERVICES = new ConcurrentHashMap<>();

    private RouterTable() {
    }

    public static void addUri(RouteMeta meta) {
        URIS.put(RouterUtils.routeKey(meta.name), meta);
    }

    public static void addService(RouteMeta meta) {
        SERVICES.put(RouterUtils.routeKey(meta.name), meta);
    }

    /**
     * The page route for a path, or null when none is registered.
     */
    public static RouteMeta findUri(String path) {
        return path == null ? null : URIS.get(RouterUtils.routeKey(path));
    }

    /**
     * The service route for a path, or null when none is registered.
     */
    public static RouteMeta findService(String path) {
        return path == null ? null : SERVICES.get(RouterUtils.routeKey(path));
    }
}
