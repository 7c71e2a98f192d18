/*
 * Wraps the legacy Camera API for the recorder page. initCamera is the entry point: it releases
 * any held camera, opens the requested one, picks the video size and focus mode, sets a portrait
 * display orientation and starts the preview on the holder. changeCameraFaceing reuses that
 * holder. The previewing flag keeps start and stop from repeating, and freeCameraResource hands
 * the camera back.
 */
package com.jd.lib.unification.video.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Owns the camera of the recorder page: opens it on a preview surface, switches between the back
 * and front camera, drives the flash and takes pictures. Video size is the largest supported size
 * not above 1280x720 (or the preview size).
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private static final int MAX_VIDEO_WIDTH = 1280;
    private static final int MAX_VIDEO_HEIGHT = 720;

    private final Context context;
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Starts as the back camera; the switch flips between the back and front facing constants,
     * which are used here directly as ids.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Kept when no supported size fits within 1280x720.
     */
    private int videoWidth = 640;
    private int videoHeight = 480;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Told when a picture was taken (or could not be).
     */
    public interface OnFinishPicListener {
        void onFinishPic(Bitmap bitmap);

        void onFailedPic();
    }

    public void initCamera(SurfaceHolder holder, int cameraId) throws IOException {
        this.holder = holder;
        this.cameraId = cameraId;
        // The old camera is released before opening, since a camera still held cannot be opened
        // again.
        freeCameraResource();
        camera = Camera.open(cameraId);
        if (camera == null) {
            throw new IOException("camera " + cameraId + " cannot be opened");
        }
        Camera.Parameters parameters = camera.getParameters();
        chooseVideoSize(parameters);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);
        // Rotates the preview by 90 degrees for the portrait page.
        camera.setDisplayOrientation(90);
        // The surface is attached before the preview starts.
        camera.setPreviewDisplay(holder);
        startPreview();
    }

    private void chooseVideoSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
        // When the camera reports no separate video sizes, the preview sizes are used.
        if (sizes == null) {
            sizes = parameters.getSupportedPreviewSizes();
        }
        if (sizes == null) {
            return;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Largest area within the limit: from 1920x1080, 1280x720 and 640x480 the choice is
            // 1280x720.
            if (size.width <= MAX_VIDEO_WIDTH && size.height <= MAX_VIDEO_HEIGHT
                    && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        if (best != null) {
            videoWidth = best.width;
            videoHeight = best.height;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public int getCameraID() {
        return cameraId;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Hands the camera to a MediaRecorder.
     */
    public void unLock() {
        if (camera != null) {
            // Unlocked so a MediaRecorder can take the camera.
            camera.unlock();
        }
    }

    public void startPreview() {
        // Guarded by the flag, so repeated calls do not restart a running preview.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Switches between the back and front camera (when the device has both).
     */
    public void changeCameraFaceing() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        int next = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        try {
            // Reuses the holder from the last initCamera, so this needs an earlier call to
            // initCamera.
            initCamera(holder, next);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param flashMode 1 torch on, otherwise off
     * @return whether the torch is on afterwards
     */
    public boolean openOrCloseLight(int flashMode) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Without torch support nothing is changed and false is returned, whatever was asked.
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return false;
        }
        boolean on = flashMode == 1;
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return on;
    }

    public void closeLight() {
        openOrCloseLight(0);
    }

    public void takePicture(final OnFinishPicListener listener) {
        if (camera == null) {
            if (listener != null) {
                listener.onFailedPic();
            }
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    // The camera stops its preview after a picture, so the flag is cleared to let
                    // startPreview restart it.
                    previewing = false;
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (listener == null) {
                        return;
                    }
                    if (bitmap != null) {
                        listener.onFinishPic(bitmap);
                    } else {
                        listener.onFailedPic();
                    }
                }
            });
        } catch (RuntimeException e) {
            // A RuntimeException from takePicture, raised when the camera cannot take a picture
            // now, becomes onFailedPic.
            if (listener != null) {
                listener.onFailedPic();
            }
        }
    }

    public void freeCameraResource() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch (RuntimeException ignored) {
            }
            // Errors from stopping or releasing are ignored, so the reference and the flag are
            // still cleared.
            camera = null;
            previewing = false;
        }
    }
}
