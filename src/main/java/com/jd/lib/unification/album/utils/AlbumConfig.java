package com.jd.lib.unification.album.utils;

import android.app.Activity;
import android.content.Intent;

import com.jd.lib.unification.album.entity.VideoParam;
import com.jd.lib.unification.video.recorder.VideoRecorderActivity;

/**
 * Builder that opens the camera / video recorder page for a result:
 * <pre>
 * AlbumConfig.from(activity).recordCurrentState(0).videoMaxTime(15).startCameraPageForResult(code);
 * </pre>
 */
public class AlbumConfig {

    private final Activity activity;
    private final VideoParam videoParam = new VideoParam();

    private AlbumConfig(Activity activity) {
        this.activity = activity;
    }

    public static AlbumConfig from(Activity activity) {
        return new AlbumConfig(activity);
    }

    /**
     * @param state 0 opens in photo mode, 1 in video mode
     */
    public AlbumConfig recordCurrentState(int state) {
        videoParam.recordCurrentState = state;
        return this;
    }

    /**
     * @param control 0 video only, 1 photo and video, 2 photo only
     */
    public AlbumConfig recordFunctionControl(int control) {
        videoParam.recordFunctionControl = control;
        return this;
    }

    /**
     * @param seconds longest recording
     */
    public AlbumConfig videoMaxTime(int seconds) {
        videoParam.recordMaxTime = seconds;
        videoParam.cutMaxTime = seconds * 1000L;
        return this;
    }

    /**
     * @param seconds shortest recording
     */
    public AlbumConfig videoMinTime(int seconds) {
        videoParam.recordMinTime = seconds;
        videoParam.cutMinTime = seconds * 1000L;
        return this;
    }

    public void startCameraPageForResult(int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoRecorderActivity.class);
        intent.putExtra("videoParam", videoParam);
        activity.startActivityForResult(intent, requestCode);
    }
}
