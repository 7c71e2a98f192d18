/*
 * A single router maps call keys to ProcessService handlers in a concurrent map. The map is filled
 * in the constructor, and register adds more later. handle looks the key up in that map first and,
 * only on a miss, builds a handler that needs the caller's context. If neither exists, the
 * callback gets failure with a message. Handlers answer through the callback instead of a return
 * value, and each handler shown here answers exactly once.
 */
package com.obdanor.process.router;

import android.content.Context;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.jd.jm.logger.Logger;
import com.meltatix.account.UserAccountManager;
import com.obdanor.process.CallbackListener;
import com.obdanor.process.ProcessService;
import com.obdanor.process.bean.AuthInfo;
import com.obdanor.process.handler.FunctionValueHandler;
import com.obdanor.process.handler.ParamsHandler;
import com.obdanor.process.handler.SpIpcHandler;
import com.obdanor.process.ipc.IpcConfig;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.web.config.WebConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs, in the main process, what other processes ask through IpcMainService: each call key goes
 * to its handler; a key without handler is answered with failure.
 */
public class IpcRouter {

    private static final IpcRouter INSTANCE = new IpcRouter();
    /**
     * Timeout in milliseconds for calls to the processes' services: 10_000 ms is ten seconds.
     */
    private static final IpcConfig CONFIG = new IpcConfig(10_000);
    /** Lifetime of the web cookies fetched for a user. */
    static final long COOKIE_LIFETIME_MS = 12 * 60 * 60 * 1000L;

    private final Map<String, ProcessService> handlers = new ConcurrentHashMap<>();

    public static IpcRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Settings of the calls to the processes' services.
     */
    public static IpcConfig getConfig() {
        return CONFIG;
    }

    private IpcRouter() {
        // handle passes the call key as the action, which is all that tells the put and get calls
        // apart for this shared instance.
        SpIpcHandler sp = new SpIpcHandler();
        handlers.put("putSpValue", sp);
        handlers.put("getSpValue", sp);
        FunctionValueHandler options = new FunctionValueHandler();
        handlers.put(FunctionValueHandler.KEY, options);
        handlers.put(FunctionValueHandler.SAVE_KEY, options);
        handlers.put("getCurrentPin", new ProcessService() {
            @Override
            public void call(String action, String param, CallbackListener callback) throws RemoteException {
                callback.onResult(true, UserAccountManager.getInstance().getPin());
            }
        });
        handlers.put("loginInterceptUrls", new ProcessService() {
            @Override
            public void call(String action, String param, CallbackListener callback) throws RemoteException {
                // The url lists are answered as they stand. Success is false while a list is
                // unset, so the caller sees an error instead of empty data.
                callback.onResult(WebConfig.passportFilterUrls != null, WebConfig.passportFilterUrls);
            }
        });
        handlers.put("verticalDomainInterceptUrls", new ProcessService() {
            @Override
            public void call(String action, String param, CallbackListener callback) throws RemoteException {
                callback.onResult(WebConfig.verticalDomainUrls != null, WebConfig.verticalDomainUrls);
            }
        });
        handlers.put("getCookieAuthInfo", new ProcessService() {
            @Override
            public void call(String action, String pin, CallbackListener callback) throws RemoteException {
                // The cookie url is a base taken from a system property (with a fixed default),
                // followed by the pin percent-encoded as a query parameter; a null pin is sent as
                // an empty one. Expiry is now plus twelve hours, e.g. a call at 1 000 000 ms gives
                // 1 000 000 + 43 200 000 = 44 200 000.
                String url = System.getProperty("standin.http.url", "http://127.0.0.1:18601")
                        + "/auth/cookie?pin=" + android.net.Uri.encode(pin == null ? "" : pin);
                AuthInfo info = new AuthInfo(url, System.currentTimeMillis() + COOKIE_LIFETIME_MS);
                callback.onResult(true, JSON.toJSONString(info));
            }
        });
    }

    /**
     * Adds (or replaces) the handler of a call key.
     */
    public void register(String key, ProcessService handler) {
        handlers.put(key, handler);
    }

    public void handle(Context context, String type, String param, CallbackListener callback) throws RemoteException {
        ProcessService handler = handlers.get(type);
        // Keys in the map win over the context handlers, so registering ParamsHandler.KEY or
        // handleJmScheme replaces the built-in behaviour.
        if (handler == null) {
            handler = contextHandler(context, type);
        }
        if (handler == null) {
            Logger.w("IpcRouter", "no handler for " + type);
            callback.onResult(false, "no handler for " + type);
            return;
        }
        handler.call(type, param, callback);
    }

    /**
     * Handlers that need the service's context.
     */
    private ProcessService contextHandler(Context context, String type) {
        // These handlers are built per call because they capture the context passed to handle,
        // which the constructor does not have.
        if (ParamsHandler.KEY.equals(type)) {
            return new ParamsHandler(context);
        }
        if ("handleJmScheme".equals(type)) {
            return new ProcessService() {
                @Override
                public void call(String action, String scheme, CallbackListener callback) throws RemoteException {
                    // The scheme is resolved before the answer is sent, and the answer is success
                    // whatever the resolver did with it.
                    ProtocolResolver.newInstance().resolve(context, scheme);
                    callback.onResult(true, null);
                }
            };
        }
        return null;
    }
}
