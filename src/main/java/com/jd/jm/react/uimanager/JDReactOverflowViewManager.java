/*
 * Registers OverflowView as a React Native container named THViewOverflow. Its only custom prop,
 * borderRadius, is forwarded unchanged to the view.
 */
package com.jd.jm.react.uimanager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.jd.jm.react.uimanager.view.OverflowView;

public class JDReactOverflowViewManager extends ViewGroupManager<OverflowView> {
    public static final String REACT_CLASS = "THViewOverflow";

    @Override
    protected OverflowView createViewInstance(ThemedReactContext reactContext) {
        return new OverflowView(reactContext);
    }

    /**
     * When JS removes the prop, React resets it to the declared default of 0.
     */
    @ReactProp(name = "borderRadius", defaultFloat = 0f)
    public void setBorderRadius(OverflowView view, float borderRadius) {
        view.setBorderRadius(borderRadius);
    }
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
