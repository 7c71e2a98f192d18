// Stand-in for the Facebook SDK's AppEventsLogger: counts app activations here instead of sending them.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {

    private static int activations;

    public static synchronized void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(application);
        }
        activations++;
        Log.d("AppEventsLogger", "app activated (" + activations + ") for " + FacebookSdk.getApplicationId());
    }

    public static synchronized int getActivationCount() {
        return activations;
    }
}
