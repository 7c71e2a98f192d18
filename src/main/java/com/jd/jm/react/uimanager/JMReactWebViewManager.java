/*
 * Provides JmWebView to React Native as THWebView and loads each url prop value straight into the
 * view. On creation, an application-wide lifecycle callback binds the web view to whichever
 * activity is current at that moment, and destroys it along with that activity.
 */
package com.jd.jm.react.uimanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.jm.web.webview.JmWebView;

public class JMReactWebViewManager extends SimpleViewManager<JmWebView> {

    @Override
    protected JmWebView createViewInstance(ThemedReactContext reactContext) {
        Activity currentActivity = reactContext.getCurrentActivity();
        JmWebView webView = new JmWebView(reactContext);

        // With no current activity, no callback is registered and this manager never destroys the
        // web view.
        if (currentActivity != null) {

            // destroy the web view together with the hosting activity
            currentActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // The callback sees every activity in the application, so it compares against
                    // the captured one. It unregisters itself before destroying the web view, so
                    // it runs only once and stops referencing the activity and the view.
                    if (currentActivity == activity) {
                        currentActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
                        webView.destroy();
                    }
                }
            });
        }
        return webView;
    }

    @ReactProp(name = "url", customType = "str")
    public void setUrl(JmWebView view, String url) {
        // Each new url value starts a fresh load; a null value is passed straight to loadUrl.
        view.loadUrl(url);
    }

    @Override
    public String getName() {
        return "THWebView";
    }
}
