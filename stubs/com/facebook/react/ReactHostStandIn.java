// Stand-in for the React Native host (the JavaScript side and its bridge): creates the native modules and view
// managers of the packages it is given, loads a page's bundle and runs its module, and calls a module's @ReactMethod
// by name with arguments as JavaScript passes them (objects as maps, arrays as lists, functions as the
// Callback/Promise parameters it makes itself), keeping what the Callback or Promise got in a Reply; mounts a view
// manager's view in the page with the props JavaScript gives it, under a React tag.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactHostStandIn {

    private final ReactApplicationContext mContext;
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();
    private String mBundleSource;
    private String mBundleUrl;
    private LinearLayout mRootView;
    private int mNextTag = 1;

    public ReactHostStandIn(Context context, ReactPackage... packages) {
        mContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(mContext)) {
                mModules.put(module.getName(), module);
            }
            for (ViewManager manager : reactPackage.createViewManagers(mContext)) {
                mViewManagers.put(manager.getName(), manager);
            }
        }
    }

    public ReactApplicationContext getReactApplicationContext() {
        return mContext;
    }

    /** The page's activity came to the front. */
    public void onHostResume(Activity activity) {
        mContext.onHostResume(activity);
    }

    /** Loads a JavaScript bundle (what the page's modules are registered in) read from its source url. */
    public void loadBundle(String sourceUrl, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        mBundleSource = out.toString("UTF-8");
        mBundleUrl = sourceUrl;
    }

    /** Where the loaded bundle came from, or null. */
    public String getBundleUrl() {
        return mBundleUrl;
    }

    /**
     * Runs a page: JavaScript's AppRegistry gets the module name and the page's props as
     * {initialProps}. Fails as React Native does when no bundle is loaded or the bundle does not
     * register the module.
     */
    public void runApplication(String moduleName, Bundle props) {
        if (mBundleSource == null) {
            throw new IllegalStateException("No bundle loaded for " + moduleName);
        }
        if (!mBundleSource.contains("\"" + moduleName + "\"") && !mBundleSource.contains("'" + moduleName + "'")) {
            throw new IllegalStateException("\"" + moduleName + "\" has not been registered");
        }
        WritableMap params = Arguments.createMap();
        params.putMap("initialProps", Arguments.fromBundle(props == null ? new Bundle() : props));
        mContext.getJSModule(AppRegistry.class).runApplication(moduleName, params);
    }

    /**
     * The back key: JavaScript gets "hardwareBackPress"; this stand-in's JavaScript registers no back handler, so
     * the default handler runs, as React Native's invokeDefaultOnBackPressHandler does.
     */
    public void onBackPressed(Runnable defaultHandler) {
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("hardwareBackPress", null);
        defaultHandler.run();
    }

    public NativeModule getModule(String name) {
        return mModules.get(name);
    }

    public ViewManager getViewManager(String name) {
        return mViewManagers.get(name);
    }

    /**
     * Mounts a view as JavaScript's UIManager does: the named view manager makes it, its @ReactProp setters get
     * the props, and it joins the page's root view, a column whose views share its height (flex 1). The view's
     * id is its React tag (odd, never ending in 1, which root views have), which is returned.
     */
    @SuppressWarnings("unchecked")
    public int createView(ViewGroup page, String managerName, ReadableMap props) {
        ViewManager manager = mViewManagers.get(managerName);
        if (manager == null) {
            throw new IllegalArgumentException("No view manager " + managerName);
        }
        if (mRootView == null) {
            mRootView = new LinearLayout(page.getContext());
            mRootView.setOrientation(LinearLayout.VERTICAL);
            page.addView(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        View view = manager.createView(new ThemedReactContext(mContext, page.getContext()));
        do {
            mNextTag += 2;
        } while (mNextTag % 10 == 1);
        view.setId(mNextTag);
        manager.updateProperties(view, props);
        mRootView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return mNextTag;
    }

    /**
     * Calls {@code module.method} as JavaScript does. {@code jsArgs} are the non-function arguments in order
     * (Map for an object, List for an array, Number, String, Boolean or null); each Callback or Promise parameter
     * gets a function of the host's, whose result the returned Reply keeps.
     */
    public Reply call(String moduleName, String methodName, Object... jsArgs) {
        NativeModule module = mModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        Method method = null;
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(ReactMethod.class)) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException(moduleName + " has no @ReactMethod " + methodName);
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        Reply reply = new Reply();
        int js = 0;
        int callbacks = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Callback.class) {
                args[i] = reply.callback(callbacks++);
            } else if (types[i] == Promise.class) {
                args[i] = reply.promise();
            } else {
                if (js >= jsArgs.length) {
                    throw new IllegalArgumentException(moduleName + "." + methodName + " got " + jsArgs.length
                            + " arguments, expects more");
                }
                args[i] = fromJs(types[i], jsArgs[js++]);
            }
        }
        try {
            method.invoke(module, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(moduleName + "." + methodName + " threw", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return reply;
    }

    @SuppressWarnings("unchecked")
    private static Object fromJs(Class<?> type, Object value) {
        if (value == null) {
            return type.isPrimitive() ? fromJs(type, type == boolean.class ? (Object) false : (Object) 0) : null;
        } else if (type == ReadableMap.class && value instanceof Map) {
            return JavaOnlyMap.from((Map<String, ?>) value);
        } else if (type == ReadableArray.class && value instanceof List) {
            return JavaOnlyArray.from((List<?>) value);
        } else if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        }
        return value;
    }

    /** Ends the host: every module is told, then the lifecycle listeners. */
    public void destroy() {
        for (NativeModule module : mModules.values()) {
            module.onCatalystInstanceDestroy();
        }
        mContext.onHostDestroy();
    }

    /** What JavaScript got back from one call: the callback invoked (and its arguments) or the promise's outcome. */
    public static class Reply {

        private final List<Object[]> mInvocations = new ArrayList<>();
        private int mCallbackIndex = -2;
        private Object mResolved;
        private String mRejectCode;
        private String mRejectMessage;

        Callback callback(final int index) {
            return args -> settle(index, args);
        }

        Promise promise() {
            return new Promise() {
                @Override
                public void resolve(Object value) {
                    synchronized (Reply.this) {
                        if (!isDone()) {
                            mResolved = value;
                        }
                    }
                    settle(-1, new Object[]{value});
                }

                @Override
                public void reject(String code, String message) {
                    synchronized (Reply.this) {
                        if (!isDone()) {
                            mRejectCode = code;
                            mRejectMessage = message;
                        }
                    }
                    settle(-1, new Object[]{code, message});
                }
            };
        }

        private synchronized void settle(int index, Object[] args) {
            if (mCallbackIndex == -2) {
                mCallbackIndex = index;
            }
            mInvocations.add(args == null ? new Object[0] : args);
            notifyAll();
        }

        public synchronized boolean isDone() {
            return mCallbackIndex != -2;
        }

        /** Index of the invoked Callback among the method's Callback parameters, -1 for the Promise, -2 if none yet. */
        public synchronized int getCallbackIndex() {
            return mCallbackIndex;
        }

        /** Arguments of the first invocation, null while nothing was invoked. */
        public synchronized Object[] getArgs() {
            return mInvocations.isEmpty() ? null : mInvocations.get(0);
        }

        public synchronized Object getResolved() {
            return mResolved;
        }

        public synchronized String getRejectCode() {
            return mRejectCode;
        }

        public synchronized String getRejectMessage() {
            return mRejectMessage;
        }

        /** Waits up to {@code millis} for a result from another thread; true once there is one. */
        public synchronized boolean await(long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            while (!isDone() && System.currentTimeMillis() < end) {
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return isDone();
        }
    }
}
