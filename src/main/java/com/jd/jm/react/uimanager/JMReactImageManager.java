/*
 * Bridges JMReactImageView to React Native as RCTJMImageView. Prop setters only record values on
 * the view. Loading is deferred to the end of each prop update batch, so one image request
 * reflects every prop changed together.
 */
package com.jd.jm.react.uimanager;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class JMReactImageManager extends SimpleViewManager<JMReactImageView> {
    @Override
    protected JMReactImageView createViewInstance(ThemedReactContext reactContext) {
        return new JMReactImageView(reactContext);
    }

    @ReactProp(name = "url", customType = "str")
    public void setUrl(JMReactImageView imageView, String url) {
        imageView.setUrl(url);
    }

    /**
     * The width arrives in dp; the view converts it to pixels when storing it.
     */
    @ReactProp(name = "cropWidth")
    public void setCropWidth(JMReactImageView imageView, int cropWidth) {
        imageView.setCropWidth(cropWidth);
    }

    @ReactProp(name = "cropHeight")
    public void setCropHeight(JMReactImageView imageView, int cropHeight) {
        imageView.setCropHeight(cropHeight);
    }

    @ReactProp(name = "memoryCache")
    public void setMemoryCache(JMReactImageView jMReactImageView, boolean memoryCache) {
        jMReactImageView.setMemoryCache(memoryCache);
    }

    @ReactProp(name = "diskCache")
    public void setDiskCache(JMReactImageView jMReactImageView, boolean diskCache) {
        jMReactImageView.setDiskCache(diskCache);
    }

    @ReactProp(name = "scaleType")
    public void setScaleType(JMReactImageView jMReactImageView, String scaleType) {
        jMReactImageView.setScaleType(scaleType);
    }

    @ReactProp(name = "roundCorner")
    public void setRoundCorner(JMReactImageView jMReactImageView, int radius) {
        jMReactImageView.setRoundCorner(radius);
    }


    @Override
    public String getName() {
        return "RCTJMImageView";
    }

    /**
     * This runs after every update batch. loadImage itself returns early unless some setter has
     * marked the view dirty.
     */
    @Override
    protected void onAfterUpdateTransaction(JMReactImageView view) {
        view.loadImage();
    }
}
