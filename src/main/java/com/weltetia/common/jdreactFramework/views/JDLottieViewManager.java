package com.weltetia.common.jdreactFramework.views;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The animation component. No animation library is in this build, so the view only keeps the
 * component's place in the layout.
 */
public class JDLottieViewManager extends SimpleViewManager<View> {

    public static final String REACT_CLASS = "JDLottieView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new View(reactContext);
    }
}
