/*
 * Makes ShadowContainer available to React Native as a view that holds children. Each shadow prop
 * setter only forwards its value to the container. After every batch of prop updates, updatePaint
 * is called once, so all changes from that batch are applied together.
 */
package com.jd.jm.react.uimanager;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.jd.jm.react.uimanager.view.ShadowContainer;

public class JDReactShadowViewManager extends ViewGroupManager<ShadowContainer> {

    @Override
    protected ShadowContainer createViewInstance(ThemedReactContext reactContext) {
        return new ShadowContainer(reactContext);
    }

    //常规属性
    @ReactProp(name = "shadowColor")
    public void setShadowColor(ShadowContainer shadowContainer, String shadowColor) {
        shadowContainer.setShadowColor(shadowColor);
    }

    @ReactProp(name = "shadowRadius")
    public void setShadowRadius(ShadowContainer shadowContainer, int shadowRadius) {
        shadowContainer.setShadowRadius(shadowRadius);
    }

    @ReactProp(name = "shadowOffset")
    public void setShadowOffset(ShadowContainer shadowContainer, ReadableMap shadowOffset) {
        // A null map, as when the prop is removed, leaves the current offset untouched.
        if (shadowOffset != null) {
            try {
                // A missing key counts as 0, so {dx: 4} sets offset (4, 0).
                int dx = 0;
                if (shadowOffset.hasKey("dx")) {
                    dx = shadowOffset.getInt("dx");
                }
                int dy = 0;
                if (shadowOffset.hasKey("dy")) {
                    dy = shadowOffset.getInt("dy");
                }
                shadowContainer.setShadowOffset(dx, dy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @ReactProp(name = "deltaLengthLeft")
    public void setDeltaLengthLeft(ShadowContainer shadowContainer, int deltaLengthLeft) {
        shadowContainer.setDeltaLengthLeft(deltaLengthLeft);
    }

    @ReactProp(name = "deltaLengthRight")
    public void setDeltaLengthRight(ShadowContainer shadowContainer, int deltaLengthRight) {
        shadowContainer.setDeltaLengthRight(deltaLengthRight);
    }

    @ReactProp(name = "deltaLengthTop")
    public void setDeltaLengthTop(ShadowContainer shadowContainer, int deltaLengthTop) {
        shadowContainer.setDeltaLengthTop(deltaLengthTop);
    }

    @ReactProp(name = "deltaLengthBottom")
    public void setDeltaLengthBottom(ShadowContainer shadowContainer, int deltaLengthBottom) {
        shadowContainer.setDeltaLengthBottom(deltaLengthBottom);
    }

    @ReactProp(name = "shadowCornerRadius")
    public void setShadowCornerRadius(ShadowContainer shadowContainer, int shadowCornerRadius) {
        shadowContainer.setCornerRadius(shadowCornerRadius);
    }

    /**
     * React calls this once all props of one update are set, so updatePaint sees the final values
     * of the whole batch rather than each property on its own.
     */
    @Override
    protected void onAfterUpdateTransaction(ShadowContainer view) {
        super.onAfterUpdateTransaction(view);
        view.updatePaint();
    }

    @Override
    public String getName() {
        return "JDShadwContainer";
    }
}
