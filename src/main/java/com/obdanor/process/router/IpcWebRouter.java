/*
 * The web process's counterpart of the main router: a single instance holding a concurrent map
 * from call key to handler. The map is filled in the constructor and can be extended through
 * register. handle answers failure with a message for an unknown key. Unlike the main router, it
 * has no handlers built from the caller's context. The init handler only answers success, so a
 * successful call to it shows the web process's service is reachable.
 */
package com.obdanor.process.router;

import android.content.Context;
import android.os.RemoteException;

import com.jd.jm.logger.Logger;
import com.obdanor.process.CallbackListener;
import com.obdanor.process.ProcessService;
import com.obdanor.process.cookie.CookieManagerImpl;
import com.obdanor.process.handler.WxShareProcessHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs, in the web process, what the main process asks through IpcWebService.
 */
public class IpcWebRouter {

    private static final IpcWebRouter INSTANCE = new IpcWebRouter();

    private final Map<String, ProcessService> handlers = new ConcurrentHashMap<>();

    public static IpcWebRouter getInstance() {
        return INSTANCE;
    }

    private IpcWebRouter() {
        handlers.put("FUNCTION_WXSHARE_FINISH", new WxShareProcessHandler());
        handlers.put("init", new ProcessService() {
            @Override
            public void call(String action, String param, CallbackListener callback) throws RemoteException {
                callback.onResult(true, null);
            }
        });
        // The user left: the web process drops the user's cookies.
        handlers.put("logout", new ProcessService() {
            @Override
            public void call(String action, String param, CallbackListener callback) throws RemoteException {
                // Success is sent only after clearCookies returns.
                CookieManagerImpl.getInstance().clearCookies();
                callback.onResult(true, null);
            }
        });
    }

    public void register(String key, ProcessService handler) {
        // Replaces any handler already under the key, built-in ones included.
        handlers.put(key, handler);
    }

    public void handle(Context context, String type, String param, CallbackListener callback) throws RemoteException {
        ProcessService handler = handlers.get(type);
        if (handler == null) {
            Logger.w("IpcWebRouter", "no handler for " + type);
            callback.onResult(false, "no handler for " + type);
            return;
        }
        handler.call(type, param, callback);
    }
}
