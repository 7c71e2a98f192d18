/*
 * Camera page that either takes one photo or records one video, then returns the file path as its
 * result. onCreate resolves the mode from VideoParam, builds the preview and a button bar in code,
 * and opens the camera. The shutter either takes a picture or toggles recording. The shared
 * recording flag lets finishRecording run once per take, whether it is reached by a manual stop or
 * by the recorder's finish callback.
 */
package com.jd.lib.unification.video.recorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.unification.album.activity.AlbumBaseActivity;
import com.jd.lib.unification.album.entity.VideoParam;
import com.jd.unalbumwidget.R;
import com.weltetia.common.DimensionUtil;

import java.io.File;

/**
 * Camera page: takes a photo (returned as the extra "picPath") or records a video between
 * {@link VideoParam#recordMinTime} and {@link VideoParam#recordMaxTime} seconds (returned as
 * "videoPath"), as {@link VideoParam#recordCurrentState} and recordFunctionControl allow.
 */
@SuppressWarnings("deprecation")
public class VideoRecorderActivity extends AlbumBaseActivity {

    private VideoParam videoParam;
    private VideoRecorderView recorderView;
    private TextView shutter;
    /**
     * 0 photo, 1 video.
     */
    private int mode;
    /**
     * True from a shutter press that starts a take until finishRecording or the failure callback
     * clears it.
     */
    private boolean recording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoParam = getIntent().getParcelableExtra("videoParam");
        if (videoParam == null) {
            videoParam = new VideoParam();
        }
        // recordFunctionControl 0 forces video and 2 forces photo; any other value follows
        // recordCurrentState, for example control 1 with state 0 starts in photo mode.
        if (videoParam.recordFunctionControl == 0) {
            mode = 1;
        } else if (videoParam.recordFunctionControl == 2) {
            mode = 0;
        } else {
            mode = videoParam.recordCurrentState == 0 ? 0 : 1;
        }
        // buildContent creates recorderView and reads mode for the shutter label, so it must run
        // after mode is set and before recorderView is used below.
        setContentView(buildContent());
        // VideoParam holds seconds and the view takes milliseconds, e.g. 15 becomes 15000.
        recorderView.setRecordMaxTime(videoParam.recordMaxTime * 1000);
        // The front camera is used only when asked for (initCamera 1) and the device has more than
        // one camera; otherwise the back camera is used.
        int cameraId = videoParam.initCamera == 1 && Camera.getNumberOfCameras() > 1
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        recorderView.initSurface(cameraId);
    }

    private FrameLayout buildContent() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        recorderView = new VideoRecorderView(this);
        root.addView(recorderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        int pad = DimensionUtil.dip2px(this, 16f);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = button(getString(R.string.permission_dialog_btn_cancel));
        cancel.setOnClickListener(v -> finish());
        shutter = button(getString(mode == 0 ? R.string.lib_recorder_take_photo : R.string.lib_recorder_record));
        shutter.setOnClickListener(v -> onShutter());
        TextView switchCamera = button(getString(R.string.lib_recorder_switch));
        switchCamera.setOnClickListener(v -> recorderView.changeCameraFaceing());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(shutter, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The switch button is always created but only added to the bar when cameraSupport is 0.
        if (videoParam.cameraSupport == 0) {
            bar.addView(switchCamera, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private TextView button(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void onShutter() {
        if (mode == 0) {
            // Photo mode returns the first successful picture; a failure only shows a toast and
            // leaves the page open for another try.
            recorderView.takePhoto(0, new CameraManager.OnFinishPicListener() {
                @Override
                public void onFinishPic(Bitmap bitmap) {
                    File file = recorderView.getPicFile();
                    Intent data = new Intent();
                    // The extra is null when the view has no picture file.
                    data.putExtra("picPath", file == null ? null : file.getAbsolutePath());
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public void onFailedPic() {
                    Toast.makeText(VideoRecorderActivity.this, R.string.lib_recorder_failed, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // In video mode each press toggles: the first starts a take, the second stops it.
        if (!recording) {
            recording = true;
            shutter.setText(R.string.lib_recorder_stop);
            recorderView.record(0, new VideoRecorderView.OnRecordFinishListener() {
                @Override
                public void onRecordFailed() {
                    // Callbacks are moved to the main thread before touching the button and the
                    // flag, whatever thread the recorder calls them on.
                    runOnUiThread(() -> {
                        recording = false;
                        shutter.setText(R.string.lib_recorder_record);
                        Toast.makeText(VideoRecorderActivity.this, R.string.lib_recorder_failed, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onRecordFinish() {
                    runOnUiThread(() -> finishRecording());
                }
            });
        } else {
            // A manual stop finishes at once; if the finish callback arrives afterwards, the
            // cleared flag turns it into a no-op.
            recorderView.stop();
            finishRecording();
        }
    }

    /**
     * Returns the video, or drops it when it is shorter than the minimum.
     */
    private void finishRecording() {
        // Guards against finishing the same take twice.
        if (!recording) {
            return;
        }
        recording = false;
        // Minimum seconds are compared in milliseconds: with recordMinTime 3, a 2500 ms take is
        // deleted, the label and preview are reset, and the user may record again.
        if (recorderView.getTimeCount() < videoParam.recordMinTime * 1000) {
            recorderView.deleteVocordFile();
            shutter.setText(R.string.lib_recorder_record);
            recorderView.startPreview();
            Toast.makeText(this, getString(R.string.lib_recorder_too_short, videoParam.recordMinTime), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = recorderView.getVecordFile();
        Intent data = new Intent();
        data.putExtra("videoPath", file == null ? null : file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder whenever the page is destroyed, whichever path closed it.
        recorderView.release();
    }
}
