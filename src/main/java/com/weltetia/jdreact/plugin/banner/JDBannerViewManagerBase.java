package com.weltetia.jdreact.plugin.banner;

import android.widget.ViewFlipper;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * A banner: shows its children one at a time and, with autoplay, flips to the next one every
 * interval milliseconds. The banner components differ only in their names.
 */
public abstract class JDBannerViewManagerBase extends ViewGroupManager<ViewFlipper> {

    @Override
    protected ViewFlipper createViewInstance(ThemedReactContext reactContext) {
        return new ViewFlipper(reactContext);
    }

    @ReactProp(name = "interval")
    public void setInterval(ViewFlipper view, int interval) {
        if (interval > 0) {
            view.setFlipInterval(interval);
        }
    }

    @ReactProp(name = "autoplay")
    public void setAutoplay(ViewFlipper view, boolean autoplay) {
        if (autoplay) {
            view.startFlipping();
        } else {
            view.stopFlipping();
        }
    }

    @ReactProp(name = "index")
    public void setIndex(ViewFlipper view, int index) {
        if (index >= 0 && index < view.getChildCount()) {
            view.setDisplayedChild(index);
        }
    }
}
