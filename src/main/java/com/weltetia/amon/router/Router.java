package com.weltetia.amon.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.weltetia.amon.router.request.Postcard;
import com.weltetia.amon.router.request.RouteMeta;
import com.weltetia.amon.router.request.ServiceRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of the router. Pages are opened by route ({@link #build(Context, String)}), services
 * are looked up by route ({@link #getService(Class, String)}); both come from the tables that
 * {@code generate._JdRouterInit.init()} registers in {@link RouterTable}.
 * <p>
 * A page route marked requiresLogin is not opened while no user is logged in: the login page
 * ("/LoginModule/JMLoginActivity") opens instead. Services are handed out whatever the login
 * state, since the login page itself is reached through one ("/jmLibjm/loginactivity"); they are
 * created once and kept, except fragments, of which each lookup gets a new one.
 */
public final class Router {

    private static final String TAG = "Router";
    /** Generated class that registers every module's routes. */
    private static final String ROUTER_INIT = "com.weltetia.amon.router.generate._JdRouterInit";
    /** Service that tells whether a user is logged in (isIsLoginSuccess). */
    static final String LOGIN_SESSION = "/jmLibjm/loginAccountHelper";
    /** Page opened instead of a requiresLogin page while logged out. */
    static final String LOGIN_PAGE = "/LoginModule/JMLoginActivity";

    private static Context appContext;
    private static String scheme = "router";
    private static String host = "router";
    private static boolean tablesLoaded;
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private Router() {
    }

    /**
     * Sets the scheme and host of the app's own route URIs and registers the generated route
     * tables (once).
     */
    public static synchronized void init(Context context, String scheme, String host) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Router.scheme = scheme;
        Router.host = host;
        loadTables();
    }

    /**
     * Registers the generated route tables once: at init, or at the first service lookup when a
     * library asks for a service before the application has set up the router.
     */
    private static synchronized void loadTables() {
        if (!tablesLoaded) {
            try {
                Class.forName(ROUTER_INIT).getMethod("init").invoke(null);
                tablesLoaded = true;
            } catch (Exception e) {
                Log.e(TAG, "route tables not registered", e);
            }
        }
    }

    public static String getScheme() {
        return scheme;
    }

    public static String getHost() {
        return host;
    }

    /**
     * Starts a page request for a route ("/Module/Page") or full URI; query parameters become
     * string extras.
     */
    public static Postcard build(Context context, String uri) {
        return new Postcard(context != null ? context : appContext, uri);
    }

    /**
     * Starts a call of a service's method by name, e.g. build("/DDModule/DDInterface", "openChat").
     */
    public static ServiceRequest build(String servicePath, String method) {
        return new ServiceRequest(servicePath, method);
    }

    /**
     * Opens the page of a route.
     */
    public static Object open(Context context, String uri) {
        return build(context, uri).navigate();
    }

    /**
     * The Intent that opens the page of a route (with its query parameters as extras), or null
     * when no page is registered under it.
     */
    public static Intent getIntent(Context context, String uri) {
        Postcard postcard = build(context, uri);
        RouteMeta meta = RouterTable.findUri(postcard.getUri().getPath());
        if (meta == null) {
            return null;
        }
        postcard.setDestination(meta.target);
        return intentOf(postcard);
    }

    /**
     * Opens the page a postcard names. Returns true when a page was started; false when the route
     * is unknown (the lost callback runs) or it needs a login and the login page opened instead.
     */
    public static Object navigate(Postcard postcard) {
        RouteMeta meta = RouterTable.findUri(postcard.getUri().getPath());
        if (meta == null || !Activity.class.isAssignableFrom(meta.target)) {
            Log.w(TAG, "no page for " + postcard.getUri());
            if (postcard.getLostCallback() != null) {
                postcard.getLostCallback().onLost(postcard);
            }
            return false;
        }
        if (meta.requiresLogin && !isLoggedIn()) {
            Log.w(TAG, "login required for " + meta.name);
            Context context = postcard.getContext();
            if (RouterTable.findUri(LOGIN_PAGE) != null) {
                build(context, LOGIN_PAGE).withFlags(context instanceof Activity ? -1 : Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
            }
            return false;
        }
        postcard.setDestination(meta.target);
        if (postcard.getArrivalCallback() != null) {
            postcard.getArrivalCallback().onReceive(postcard);
        }
        Intent intent = intentOf(postcard);
        Context context = postcard.getContext();
        if (postcard.getRequestCode() != -1 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, postcard.getRequestCode(), postcard.getOptions());
        } else {
            context.startActivity(intent, postcard.getOptions());
        }
        if (context instanceof Activity && (postcard.getEnterAnim() != -1 || postcard.getExitAnim() != -1)) {
            ((Activity) context).overridePendingTransition(Math.max(postcard.getEnterAnim(), 0), Math.max(postcard.getExitAnim(), 0));
        }
        if (postcard.getSuccessCallback() != null) {
            postcard.getSuccessCallback().onValue(postcard);
        }
        return true;
    }

    private static Intent intentOf(Postcard postcard) {
        Context context = postcard.getContext();
        Intent intent = new Intent(context, postcard.getDestination());
        Bundle extras = postcard.getQueryParams();
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (postcard.getFlags() != -1) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The service registered under a path, as the given type; null when none is registered or
     * it is not of that type.
     */
    public static <T> T getService(Class<T> type, String path) {
        Object service = getService(path);
        if (service == null || !type.isInstance(service)) {
            if (service != null) {
                Log.w(TAG, path + " is no " + type.getName());
            }
            return null;
        }
        return type.cast(service);
    }

    /**
     * Same as {@link #getService(Class, String)}.
     */
    public static <T> T service(Class<T> type, String path) {
        return getService(type, path);
    }

    /**
     * The service registered under a path, or null.
     */
    public static Object getService(String path) {
        loadTables();
        RouteMeta meta = RouterTable.findService(RouterUtils.parseUri(path).getPath());
        if (meta == null) {
            Log.w(TAG, "no service for " + path);
            return null;
        }
        if (isFragment(meta.target)) {
            return newInstance(meta.target);
        }
        Object service = SERVICES.get(meta.target);
        if (service == null) {
            synchronized (SERVICES) {
                service = SERVICES.get(meta.target);
                if (service == null) {
                    service = newInstance(meta.target);
                    if (service != null) {
                        SERVICES.put(meta.target, service);
                    }
                }
            }
        }
        return service;
    }

    /**
     * A new instance of what is registered under a service path (a fragment, for example), or
     * null.
     */
    public static <T> T create(Class<T> type, String path) {
        RouteMeta meta = RouterTable.findService(RouterUtils.parseUri(path).getPath());
        if (meta == null) {
            return null;
        }
        Object object = newInstance(meta.target);
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /**
     * Calls the method a request names on its service, with the request's arguments; a static
     * method needs no instance. Returns the method's result, or null when it fails.
     */
    public static Object callService(ServiceRequest request) {
        loadTables();
        Object[] args = request.getArguments() == null ? new Object[0] : request.getArguments();
        RouteMeta meta = RouterTable.findService(request.getUri().getPath());
        Object result = null;
        Exception error = null;
        try {
            if (meta == null) {
                throw new IllegalStateException("no service for " + request.getUri());
            }
            Method method = findMethod(meta.target, request.getPath(), args);
            if (method == null) {
                throw new NoSuchMethodException(meta.target.getName() + "." + request.getPath());
            }
            Object target = Modifier.isStatic(method.getModifiers()) ? null : getService(request.getUri().getPath());
            method.setAccessible(true);
            result = method.invoke(target, args);
        } catch (Exception e) {
            error = e;
            Log.e(TAG, "service call failed: " + request.getUri() + " " + request.getPath(), e);
        }
        if (request.getResultCallback() != null) {
            request.getResultCallback().onResult(request, error);
        }
        if (error == null && request.getSuccessCallback() != null) {
            request.getSuccessCallback().onValue(request);
        }
        return result;
    }

    private static Method findMethod(Class<?> type, String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static boolean isFragment(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.equals("androidx.fragment.app.Fragment") || name.equals("android.app.Fragment")) {
                return true;
            }
        }
        return false;
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                Method getInstance = type.getDeclaredMethod("getInstance");
                getInstance.setAccessible(true);
                return getInstance.invoke(null);
            } catch (Exception e2) {
                Log.e(TAG, "cannot create " + type.getName(), e2);
            }
        } catch (Throwable e) {
            Log.e(TAG, "cannot create " + type.getName(), e);
        }
        return null;
    }

    /**
     * Whether a user is logged in, as the login session service reports it.
     */
    static boolean isLoggedIn() {
        Object session = getService(LOGIN_SESSION);
        if (session == null) {
            return false;
        }
        try {
            return Boolean.TRUE.equals(session.getClass().getMethod("isIsLoginSuccess").invoke(session));
        } catch (Exception e) {
            return false;
        }
    }
}
