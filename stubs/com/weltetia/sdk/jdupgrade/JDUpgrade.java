// Stand-in for the upgrade SDK's JDUpgrade: asks the upgrade service at the settings standin.host and
// standin.upgrade.port (GET /upgrade/check?appKey=..&version=..&userId=.., answering JSON {"hasNewVersion", "message",
// "package": {...}, "force"}) whether a newer version exists, and shows the app's RemindView when one does. Without
// that setting there is no service to ask, which the callbacks are told.
package com.weltetia.sdk.jdupgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class JDUpgrade {

    private static Application application;
    private static UpgradeConfig config;
    private static Activity topActivity;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Application app, UpgradeConfig upgradeConfig) {
        application = app;
        config = upgradeConfig;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle b) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
                topActivity = a;
            }

            public void onActivityPaused(Activity a) {
                if (topActivity == a) {
                    topActivity = null;
                }
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    public static void hasNewVersion(final UpgradeCallback callback) {
        check((reply, error) -> {
            if (reply == null) {
                callback.onChecked(false, error, null);
            } else {
                callback.onChecked(reply.optBoolean("hasNewVersion"), reply.optString("message"), reply.toString());
            }
        });
    }

    /** Checks and, when a newer version exists and the app allows it, shows the reminder on the top activity. */
    public static void limitedCheckAndPop(final UpgradeEventListener listener) {
        check((reply, error) -> {
            if (reply == null) {
                listener.onMessage(error);
                return;
            }
            if (!reply.optBoolean("hasNewVersion")) {
                listener.onMessage(reply.optString("message"));
                return;
            }
            if (config.popupRequest != null && !config.popupRequest.canPopupDownloadDialog()) {
                listener.onMessage("download dialog not allowed now");
                return;
            }
            final UpgradeType type = reply.optBoolean("force") ? UpgradeType.FORCE : UpgradeType.NORMAL;
            Activity activity = topActivity;
            if (activity == null || config.remindViewClass == null) {
                listener.onMessage("no screen to remind on");
                return;
            }
            try {
                RemindView view = config.remindViewClass.newInstance();
                AlertDialog dialog = new AlertDialog.Builder(activity).setView(view.onCreateView(activity))
                        .setCancelable(type != UpgradeType.FORCE).create();
                view.bind(RemindType.DOWNLOAD_REMIND, reply.optJSONObject("package"), dialog,
                        () -> listener.onDownloadStart(false),
                        () -> listener.onCloseRemindDialog(RemindType.DOWNLOAD_REMIND, type));
                dialog.show();
                view.onResume();
                listener.onShowRemindDialog(RemindType.DOWNLOAD_REMIND, type);
            } catch (ReflectiveOperationException e) {
                listener.onMessage(String.valueOf(e));
            }
        });
    }

    private interface Reply {
        void on(JSONObject reply, String error);
    }

    private static void check(final Reply reply) {
        final String port = System.getProperty("standin.upgrade.port");
        if (config == null || port == null) {
            MAIN.post(() -> reply.on(null, config == null ? "upgrade not initialised" : "no upgrade service set"));
            return;
        }
        new Thread(() -> {
            try {
                Context context = application;
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                URL url = new URL("http://" + System.getProperty("standin.host", "127.0.0.1") + ":" + port
                        + "/upgrade/check?appKey=" + URLEncoder.encode(config.appKey, "UTF-8")
                        + "&version=" + URLEncoder.encode(String.valueOf(info.versionName), "UTF-8")
                        + "&userId=" + URLEncoder.encode(String.valueOf(config.userId), "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                final JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                MAIN.post(() -> reply.on(json, null));
            } catch (Exception e) {
                MAIN.post(() -> reply.on(null, String.valueOf(e.getMessage())));
            }
        }, "upgrade-check").start();
    }
}
