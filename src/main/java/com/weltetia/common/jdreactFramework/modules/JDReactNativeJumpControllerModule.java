/*
 * Exposes page jumps to scripts and hands each one to the app's listener after turning the
 * ReadableMap into a HashMap. Calls that take no callbacks give the script no answer. Boolean
 * listener results go through reply, and the router jump with callbacks lets the listener answer
 * later through wrapped callbacks.
 */
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.common.jdreactFramework.EventCallback;
import com.weltetia.common.jdreactFramework.listener.JumpControllerListener;

import java.util.HashMap;

/**
 * Page jumps asked for by scripts, carried out by the app's listener.
 */
public class JDReactNativeJumpControllerModule extends ReactContextBaseJavaModule {

    private final JumpControllerListener listener;

    public JDReactNativeJumpControllerModule(ReactApplicationContext reactContext, JumpControllerListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    /**
     * A missing argument map becomes null, not an empty map, so listeners see null.
     */
    private static HashMap toMap(ReadableMap args) {
        return args == null ? null : args.toHashMap();
    }

    @ReactMethod
    public void toHomePage() {
        listener.toHomePage();
    }

    @ReactMethod
    public void jump(ReadableMap args) {
        listener.jump(toMap(args));
    }

    @ReactMethod
    public void jumpToOpenapp(ReadableMap args) {
        listener.jumpToOpenapp(toMap(args));
    }

    @ReactMethod
    public void jumpToDeeplink(ReadableMap args) {
        listener.jumpToDeeplink(toMap(args));
    }

    @ReactMethod
    public void jumpToProductDetail(ReadableMap args) {
        listener.jumpToProductDetail(toMap(args));
    }

    /** success gets true when the listener opened the page, fail otherwise. */
    @ReactMethod
    public void jumpToWebPage(ReadableMap args, Callback success, Callback fail) {
        reply(listener.jumpToWebPage(toMap(args)), success, fail);
    }

    @ReactMethod
    public void jumpJDRouter(ReadableMap args, Callback success, Callback fail) {
        reply(listener.jumpJDRouter(toMap(args)), success, fail);
    }

    @ReactMethod
    public void back(ReadableMap args, Callback success, Callback fail) {
        // getCurrentActivity may be null when no activity is attached, and the listener receives
        // it as is.
        reply(listener.back(getCurrentActivity(), toMap(args)), success, fail);
    }

    /**
     * The listener gets EventCallback wrappers instead of bridge callbacks. Each wrapper passes
     * its arguments on unchanged and does nothing when the script's callback is null. A bridge
     * callback may be invoked only once, so the listener should fire at most one wrapper, and only
     * once.
     */
    @ReactMethod
    public void jumpJDRouterWithCallback(ReadableMap args, final Callback success, final Callback fail) {
        listener.jumpJDRouterWithCallback(toMap(args), new EventCallback() {
            @Override
            public void invoke(Object... objArr) {
                if (success != null) {
                    success.invoke(objArr);
                }
            }
        }, new EventCallback() {
            @Override
            public void invoke(Object... objArr) {
                if (fail != null) {
                    fail.invoke(objArr);
                }
            }
        });
    }

    /**
     * When done is true this calls success(true), and when it is false it calls fail() with no
     * arguments. A null callback is skipped, so a script that passed no callbacks gets no answer.
     */
    private static void reply(boolean done, Callback success, Callback fail) {
        if (done) {
            if (success != null) {
                success.invoke(true);
            }
        } else if (fail != null) {
            fail.invoke();
        }
    }

    @Override
    public String getName() {
        return "JDReactNativeJumpControllerModule";
    }
}
