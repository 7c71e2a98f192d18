/*
 * Creates an IjkVideoView for the given context, exposes it as a plain View for layouts, and stops
 * its playback on release.
 */
package com.weltetia.common.jdreactFramework.utils.video;

import android.content.Context;
import android.view.View;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class VideoViewWrapper {

    private static final String TAG = VideoUtils.TAG;

    private IjkVideoView videoView;

    public VideoViewWrapper(Context context) {
        videoView = new IjkVideoView(context);
    }

    public View getView() {
        return videoView;
    }

    public void release() {
        videoView.stopPlayback();
    }
}
