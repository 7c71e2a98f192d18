/*
 * A VideoView is created per component, and the props drive playback. The last paused value of
 * each view is remembered, so a source that arrives later starts playback only when the view is
 * not paused. Dropping the view stops playback.
 */
package com.weltetia.common.jdreactFramework.views.webview;

import android.net.Uri;
import android.widget.VideoView;

import java.util.Map;
import java.util.WeakHashMap;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The video component: plays the "source" url; "paused" stops and resumes it.
 */
public class JDVideoViewManager extends SimpleViewManager<VideoView> {

    public static final String REACT_CLASS = "JDVideoView";

    /**
     * Weak keys let dropped views be collected. A view with no entry counts as not paused, so a
     * component given only a source plays at once.
     */
    private final Map<VideoView, Boolean> mPaused = new WeakHashMap<>();

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected VideoView createViewInstance(ThemedReactContext reactContext) {
        return new VideoView(reactContext);
    }

    /**
     * A null source is ignored. If paused=true arrived first, the URI is set without start; if it
     * arrives after the source, setPaused pauses the already started video.
     */
    @ReactProp(name = "source")
    public void setSource(VideoView view, String source) {
        if (source != null) {
            view.setVideoURI(Uri.parse(source));
            if (!Boolean.TRUE.equals(mPaused.get(view))) {
                view.start();
            }
        }
    }

    @ReactProp(name = "paused")
    public void setPaused(VideoView view, boolean paused) {
        mPaused.put(view, paused);
        if (paused) {
            view.pause();
        } else {
            view.start();
        }
    }

    @Override
    public void onDropViewInstance(VideoView view) {
        view.stopPlayback();
    }
}
