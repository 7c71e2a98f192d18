package jd.dd.waiter.ui.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

import jd.dd.DDApp;

/**
 * The context kept by a weak reference, or the application once that context is gone.
 */
public class ContextUtils {
    public static Context getContext(WeakReference<Context> reference) {
        Context context = reference == null ? null : reference.get();
        return context != null ? context : DDApp.getApplication();
    }
}
