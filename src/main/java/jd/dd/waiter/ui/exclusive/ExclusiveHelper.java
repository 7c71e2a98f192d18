package jd.dd.waiter.ui.exclusive;

import android.content.Context;

import jd.dd.DDApp;

/**
 * The exclusive customer service (a customer bound to one waiter): whether the feature is on for
 * the app (a switch kept in the chat's switch preferences, off unless turned on).
 */
public class ExclusiveHelper {
    private static final ExclusiveHelper INSTANCE = new ExclusiveHelper();
    private static final String PREFS = "dd_switch_center";

    public static ExclusiveHelper getInstance() {
        return INSTANCE;
    }

    /** Whether exclusive customers are looked up and shown. */
    public boolean exclusiveSwitch() {
        Context context = DDApp.getApplication();
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("exclusive", false);
    }
}
