package jd.dd;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import jd.dd.dependency.IUserAccountListener;
import jd.dd.utils.DensityUtil;

/**
 * The IM library's hold on the host application: its context, the logged-in pin and a main-thread
 * handler for delayed work.
 */
public class DDApp {
    private static Application sApplication;
    private static Handler sHandler;

    /** Keeps the application and caches its screen metrics (DensityUtil). */
    public static void init(Application application) {
        sApplication = application;
        if (application != null) {
            DensityUtil.initDensity(application.getResources());
        }
    }

    public static Application getApplication() {
        return sApplication;
    }

    /** The pin of the account logged in to the host app, or "" when nobody is. */
    public static String getPin() {
        DDCoreToolkit.CoreEngine engine = DDCoreToolkit.getCoreEngine();
        IUserAccountListener listener = engine == null ? null : engine.getUserAccountListener();
        String pin = listener == null ? null : listener.getUserPin();
        return pin == null ? "" : pin;
    }

    private static synchronized Handler handler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void runDelay(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public static void removeRunable(Runnable task) {
        handler().removeCallbacks(task);
    }

    /** The text itself, or the resource string when the text is empty. */
    public static String stringWithDefault(String text, int defaultResId) {
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        return sApplication.getString(defaultResId);
    }
}
