package com.weltetia.common.jdreactFramework.activities;

import com.facebook.react.ReactHostStandIn;
import com.facebook.react.bridge.ReactContext;

/**
 * One React page's instance: the React host running the page's bundle once the page has started,
 * its debug mode, and the back key's way through JavaScript.
 */
public class JDReact {

    private ReactHostStandIn host;
    private boolean debugMode;
    private Runnable defaultBackHandler;

    void attach(ReactHostStandIn host, Runnable defaultBackHandler) {
        this.host = host;
        this.defaultBackHandler = defaultBackHandler;
    }

    /** The host running the page, or null before the page started and after destroy. */
    public ReactHostStandIn getHost() {
        return host;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /** Ends the page's React instance: its modules and lifecycle listeners are told. */
    public void destroy() {
        if (host != null) {
            host.destroy();
            host = null;
        }
    }

    /**
     * The back key: JavaScript gets it first; when it does not handle it, the page's default back
     * handling runs. Before the page started, the default runs directly.
     */
    public void onBackPressed() {
        if (host != null) {
            host.onBackPressed(defaultBackHandler);
        } else if (defaultBackHandler != null) {
            defaultBackHandler.run();
        }
    }

    /** The page's React context (it forwards activity results to the modules), or null before start. */
    public ReactContext getReactContext() {
        return host == null ? null : host.getReactApplicationContext();
    }
}
