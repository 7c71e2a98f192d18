/*
 * Exposes CircleProgressBar to React Native as THReactNativeCircleProgress. The title prop becomes
 * the bar's text and the progress prop its integer progress.
 */
package com.jd.jm.react.uimanager;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.jd.jmworkstation.view.CircleProgressBar;

public class JDReactCircleProgressBarViewManager extends SimpleViewManager<CircleProgressBar> {

    @Override
    protected CircleProgressBar createViewInstance(ThemedReactContext reactContext) {
        return new CircleProgressBar(reactContext, null);
    }

    @ReactProp(name = "size")
    public void setSize(CircleProgressBar circleProgressBar, int size) {

    }

    @ReactProp(name = "title")
    public void setTitle(CircleProgressBar circleProgressBar, String title) {
        circleProgressBar.setProgressText(title);
    }

    @ReactProp(name = "progress")
    public void setProgress(CircleProgressBar circleProgressBar, float progress) {
        // JS progress is read as a fraction: 0.42 becomes 42, and the cast truncates, so 0.999
        // gives 99.
        circleProgressBar.setProgress((int) (progress * 100));
    }

    @Override
    public String getName() {
        return "THReactNativeCircleProgress";
    }
}
