package com.weltetia.common.jdreactFramework.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.react.ReactHostStandIn;
import com.facebook.react.ReactPackage;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.common.jdreactFramework.ReactEnv;
import com.weltetia.common.jdreactFramework.activities.loading.JDReactLoadingCallback;
import com.weltetia.common.jdreactFramework.download.DownloadRequest;
import com.weltetia.common.jdreactFramework.download.PluginDownloadListener;
import com.weltetia.common.jdreactFramework.download.PluginDownloader;
import com.weltetia.common.jdreactFramework.download.PluginInfo;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.PluginVersionResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A React page as a view: finds the page's bundle (installed, or in the app's assets), else asks
 * the plugin server for it and downloads it (PluginDownloader), then starts the module on the
 * React host with its props. The loading callback is told while this runs; the page's activity
 * lifecycle goes to the host.
 */
public class JDReactActivityDelegate extends FrameLayout {

    private static final String TAG = "JDReactActivityDelegate";

    private final Activity activity;
    private final String bundleName;
    private final String moduleName;
    private final Bundle props;
    private final int loadType;
    private final JDReact jdReact = new JDReact();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JDReactLoadingCallback loadingCallback;
    private BackEventHandler backEvent;
    // PluginDownloader holds its listeners weakly: both stay here while a download runs.
    private PluginDownloader downloader;
    private PluginDownloadListener downloadListener;
    private String error;
    private final LifecycleForwarder lifecycleForwarder = new LifecycleForwarder();
    // True once the view has left its window and the page's host has been released.
    private boolean released;

    /**
     * @param bundleName the plugin (bundle) the module is in
     * @param loadType   how the host wants the page loaded (kept for the host; the page loads the
     *                   same way for every type)
     */
    public JDReactActivityDelegate(Activity activity, String bundleName, String moduleName, Bundle props, int loadType) {
        super(activity);
        this.activity = activity;
        this.bundleName = bundleName;
        this.moduleName = moduleName;
        this.props = props == null ? new Bundle() : props;
        this.loadType = loadType;
        // Loads once the host has set its callbacks (after the code that made this view).
        mainHandler.post(this::load);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleForwarder);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (released) {
            released = false;
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleForwarder);
            mainHandler.post(this::load);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!released) {
            released = true;
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleForwarder);
            jdReact.destroy();
        }
    }

    /** The page's own modules and view managers; the framework's package when null. */
    public ReactPackage getCustomReactPackage() {
        return null;
    }

    public JDReact getJDReact() {
        return jdReact;
    }

    public void setJDReactLoadingCallback(JDReactLoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    public void setBackEvent(BackEventHandler backEvent) {
        this.backEvent = backEvent;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getLoadType() {
        return loadType;
    }

    /** Why the page could not start, or null. */
    public String getError() {
        return error;
    }

    private void load() {
        if (loadingCallback != null) {
            loadingCallback.showLoading();
        }
        PluginVersion version = PluginVersionResolver.resolveVersion(getContext(), bundleName);
        if (version != null && !TextUtils.isEmpty(version.url)) {
            startPage(version);
        } else {
            requestPluginInfo();
        }
    }

    /** Asks the plugin server where the plugin's current package is. */
    private void requestPluginInfo() {
        DownloadRequest request = ReactEnv.getInstance().newDownloadRequest();
        // The delegate's request url and function id (DownloadRequest passes these on under its
        // own names).
        request.setCacheDir(ReactEnv.getInstance().getPluginServerUrl());
        request.setFileName("getMetaData");
        request.setHeader("pluginName", bundleName);
        request.setListener(new DownloadRequest.DownloadListener2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(File saveFile) {
            }

            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onError() {
                mainHandler.post(() -> fail("plugin server unreachable for " + bundleName));
            }

            @Override
            public void onData(JDJSONObject data) {
                mainHandler.post(() -> onPluginInfo(data));
            }
        });
        request.start();
    }

    private void onPluginInfo(JDJSONObject data) {
        JDJSONObject result = data == null || !"0".equals(data.getString("code")) ? null : data.getJSONObject("result");
        if (result == null) {
            fail("no plugin " + bundleName + (data == null ? "" : ": " + data.getString("msg")));
            return;
        }
        PluginInfo info = new PluginInfo();
        info.name = result.getString("name");
        info.version = result.getString("version");
        info.url = result.getString("url");
        info.md5 = result.getString("md5");
        downloader = new PluginDownloader();
        downloader.setInfo(info);
        downloadListener = new PluginDownloadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(PluginInfo pluginInfo) {
                mainHandler.post(() -> {
                    PluginVersion version = PluginVersionResolver.resolveVersion(getContext(), bundleName);
                    if (version != null && !TextUtils.isEmpty(version.url)) {
                        startPage(version);
                    } else {
                        fail("downloaded plugin " + bundleName + " has no version file");
                    }
                });
            }

            @Override
            public void onError(String reason) {
                mainHandler.post(() -> fail("download of " + bundleName + " failed " + reason));
            }
        };
        downloader.addListener(downloadListener);
        DownloadRequest task = downloader.download(info);
        downloader.setTask(task);
        task.start();
    }

    /** Loads the bundle of the version found into a new host and runs the module. */
    private void startPage(PluginVersion version) {
        if (released) {
            return;
        }
        String file = bundleName + ".jsbundle";
        boolean installed = new File(version.url).isAbsolute();
        ReactPackage reactPackage = getCustomReactPackage();
        ReactHostStandIn host = new ReactHostStandIn(activity,
                reactPackage != null ? reactPackage : new JDReactPackage());
        try (InputStream in = installed ? new FileInputStream(new File(version.url, file))
                : getContext().getAssets().open(version.url + "/" + file)) {
            host.loadBundle((installed ? "" : "assets://") + version.url + "/" + file, in);
            host.onHostResume(activity);
            jdReact.attach(host, this::onDefaultBack);
            host.runApplication(moduleName, props);
        } catch (Exception e) {
            host.destroy();
            jdReact.attach(null, this::onDefaultBack);
            fail(e.toString());
            return;
        }
        if (loadingCallback != null) {
            loadingCallback.hideLoading();
        }
    }

    private void fail(String message) {
        error = message;
        Log.e(TAG, message);
        ReactEnv.getInstance().reportError(message);
        if (loadingCallback != null) {
            loadingCallback.hideLoading();
        }
    }

    /** JavaScript left the back key to the page: the host's back event, else the activity closes. */
    private void onDefaultBack() {
        if (backEvent == null || !backEvent.handleBack()) {
            activity.finish();
        }
    }

    /** Tells the host when the page's activity comes and goes. */
    private class LifecycleForwarder extends EmptyLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity && jdReact.getHost() != null) {
                jdReact.getHost().onHostResume(a);
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity && jdReact.getReactContext() != null) {
                jdReact.getReactContext().onHostPause();
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                released = true;
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                jdReact.destroy();
            }
        }
    }

    private static class EmptyLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    }
}
