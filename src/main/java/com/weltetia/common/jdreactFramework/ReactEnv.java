package com.weltetia.common.jdreactFramework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.weltetia.common.jdreactFramework.download.DownloadRequest;
import com.weltetia.common.jdreactFramework.model.ReactPageInfo;
import com.weltetia.common.jdreactFramework.report.Reporter;

import java.io.File;
import java.util.HashMap;

/**
 * The framework's environment: the application context, the host app's setting callback and
 * reporter, and the names and folders a plugin download uses.
 */
public class ReactEnv {

    private static volatile ReactEnv instance;

    private Context context;
    private boolean debug;
    private String appVersion;
    private JDReactSettingCallback settingCallback;
    private Reporter reporter;
    private final HashMap<String, String> md5s = new HashMap<>();

    /**
     * What the host app hands the framework: downloads, hosts, page and error reporting.
     */
    public interface JDReactSettingCallback {
        DownloadRequest.DownloadDelegate createDownloadDelegate();

        String getVirtualHost(String server);

        String getExtraInfo();

        boolean isEnabled();

        boolean isReactDebug();

        ReactPageInfo getPageInfo();

        int getNetTypeCode(String netTypeName);

        int getNetTypeLevel(String netTypeName);

        int getNetTypeIndex(String netTypeName);

        int getNetTypeFlag(String netTypeName);

        void setModelName(String modelName);

        Activity getCurrentActivity();

        View getCustomView();

        void bindClickListener(View.OnClickListener onClickListener, ViewGroup viewGroup);

        void setContainerView(View containerView);

        boolean handleCallback(Context context, JDReactCallback callback);

        void onControllerError(HashMap controllerParams, String errMessage);

        void trackEvent(String pageName, String eventId);

        void trackPage(String pageName, Context context);

        void startPage(Context context, String pageName, Intent intent);

        void startActivity(Intent intent, Context context);

        void handleThrowable(Throwable throwable);

        void handleErrorMessage(String message);

        void handleException(Exception exception, ArrayMap extras);
    }

    /**
     * A result the host app hands back to the framework.
     */
    public interface JDReactCallback {
        void onSuccess(Object result);

        void onFail(String message);
    }

    private ReactEnv() {
    }

    public static ReactEnv getInstance() {
        if (instance == null) {
            synchronized (ReactEnv.class) {
                if (instance == null) {
                    instance = new ReactEnv();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean debug) {
        this.context = application.getApplicationContext();
        this.debug = debug;
    }

    public Context getContext() {
        return context;
    }

    public Context getApplicationContext() {
        return context;
    }

    public boolean isDebug() {
        return debug || (settingCallback != null && settingCallback.isReactDebug());
    }

    public boolean isDebugMode() {
        return isDebug();
    }

    /** New statistics are sent only while the host app has the framework enabled. */
    public boolean isNewStatEnabled() {
        return settingCallback != null && settingCallback.isEnabled();
    }

    public void setSettingCallback(JDReactSettingCallback settingCallback) {
        this.settingCallback = settingCallback;
    }

    public JDReactSettingCallback getSettingCallback() {
        return settingCallback;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void reportError(String message) {
        if (settingCallback != null) {
            settingCallback.handleErrorMessage(message);
        }
    }

    public void reportException(Exception exception, ArrayMap extras) {
        if (settingCallback != null) {
            settingCallback.handleException(exception, extras);
        }
    }

    public void reportEvent(String eventId, String param) {
        if (settingCallback != null) {
            settingCallback.trackEvent(param, eventId);
        }
    }

    /** The download name used for a kind of download, e.g. "DOWNLOAD". */
    public String getName(String kind) {
        return "jdreact_" + kind.toLowerCase();
    }

    /** The folder a kind of download is written into; created if missing. */
    public String getCacheDir(String kind) {
        File dir = new File(context.getCacheDir(), getName(kind));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Sets the checksum a kind of download is expected to have. */
    public void setMd5(String kind, String md5) {
        md5s.put(kind, md5);
    }

    /** The checksum set for a kind of download, or null. */
    public String getMd5(String kind) {
        return md5s.get(kind);
    }

    public String getFileName(String kind) {
        return getName(kind) + ".tmp";
    }

    /** Setting (system property) naming the plugin server pages' bundles are fetched from. */
    public static final String PLUGIN_SERVER_KEY = "standin.react.url";

    /** The plugin server's address: the setting {@link #PLUGIN_SERVER_KEY}, by default this machine. */
    public String getPluginServerUrl() {
        return System.getProperty(PLUGIN_SERVER_KEY, "http://127.0.0.1:18610");
    }

    /** A download request run by the host app's download delegate. */
    public DownloadRequest newDownloadRequest() {
        DownloadRequest request = new DownloadRequest();
        if (settingCallback != null) {
            request.setDelegate(settingCallback.createDownloadDelegate());
        }
        return request;
    }
}
