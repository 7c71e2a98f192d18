/*
 * Drives one camera preview surface for two jobs: recording MP4 video with MediaRecorder and
 * taking still JPEG photos, both saved under an "album" folder in the app's external files
 * directory. Camera control goes through a CameraManager, which the SurfaceHolder callback opens
 * when the surface is created and frees when it is destroyed. initSurface must run before record,
 * because initRecord reads the stored holder's surface. During recording a Timer ticks every 10
 * ms, reports progress and stops the recording once the count reaches the maximum time plus a
 * per-device offset. Failures from setup or from the recorder's error callback are reported to the
 * finish listener as onRecordFailed.
 */
package com.jd.lib.unification.video.recorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.jd.lib.unification.album.filter.video.VideoUtil;
import com.jd.unalbumwidget.R;
import com.weltetia.common.DimensionUtil;
import com.weltetia.common.LogUtil;
import com.weltetia.common.unification.util.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VideoRecorderView extends FrameLayout implements MediaRecorder.OnErrorListener {
    private static final String TAG = "VideoRecorderView";
    private static final String VIDEO_DIR = "video";
    private static final String PIC_DIR = "pictures";
    private PhotoMaskView maskView;
    public interface OnRecordProgressListener {
        void onProgressChanged(int maxTime, int currentTime);
    }

    /** 录制视频进度回调 */
    private OnRecordProgressListener onRecordProgressListener;
    /** 录制最大时长(毫秒) */
    private int mRecordMaxTime = 10000;
    /** 录制结束回调 */
    private OnRecordFinishListener mOnRecordFinishListener;
    private MediaRecorder mMediaRecorder;
    private File mVecordFile = null;
    private Context mContext;
    /**
     * Elapsed recording time in milliseconds as counted by the timer ticks, not read from the
     * recorder; it starts at -10 so the first tick reports 0.
     */
    private int mTimeCount;
    private Timer mTimer;
    private File mPicFile = null;
    private CameraManager cameraManager;
    private int orientation;
    /**
     * Side length in pixels of the square crop, used both for the mask rectangle and for cropping
     * the taken photo when isSquarePhoto is set.
     */
    private int squarePhotoWidth;
    private boolean isSquarePhoto;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    /**
     * Base directory for saved files; filled lazily from getExternalFilesDir(null) unless
     * setRootFile supplied one first.
     */
    private File mRootFile;
    /**
     * Top offset of the square crop area, fixed at 80 dp converted to pixels, shared by the mask
     * rectangle and the photo crop.
     */
    private int squareMarginTop;

    public VideoRecorderView(Context context) {
        this(context, null);
    }

    public VideoRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        cameraManager = new CameraManager(mContext);
        //载入view视图
        LayoutInflater.from(context).inflate(R.layout.lib_uni_video_recorder_view, this);
        mSurfaceView = findViewById(R.id.surfaceview);
        squareMarginTop = DimensionUtil.dp2px(getContext(), 80.0F);
        maskView = findViewById(R.id.maskView);
    }


    /**
     * Registers the callback that opens the camera with cameraId once the surface exists, so the
     * preview starts only after the view's surface is created.
     */
    public void initSurface(int cameraId) {
        // 获取SurfaceHolder
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(new CustomCallBack(cameraId));
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    /**
     * 录制回调方法
     */
    public interface OnRecordFinishListener {
        /**
         * 开启失败的回调
         */
        void onRecordFailed();

        /**
         * 结束回调
         */
        void onRecordFinish();
    }

    /**
     * Creates the output file, starts MediaRecorder, then starts progress ticks; any exception,
     * including a null output file, cancels the timer and reports onRecordFailed.
     */
    public void record(int orientation, OnRecordFinishListener onRecordFinishListener) {
        this.orientation = orientation;
        this.mOnRecordFinishListener = onRecordFinishListener;
        createRecordDir();
        try {
            // 计时器首次延时与结束时间的偏移量
            int secondTime = 700;
            int secondCamera = 200;
            // On this device model the first tick fires at once and the stop point is 200 ms
            // before the maximum, instead of a 700 ms first delay and a stop 200 ms after it.
            if (DeviceUtil.isDevice("HM1SW")) {
                secondTime = 0;
                secondCamera = -200;
            }
            MyTimerTask myTimerTask = new MyTimerTask(secondCamera);
            // With the default 10000 ms maximum and offset 200, ticks give 0, 10, 20 and so on,
            // reaching 10200 on the 1021st tick, about 700 + 10200 ms after scheduling.
            mTimeCount = -10;
            mTimer = new Timer();
            // The recorder is started before the timer is scheduled, so a failed start never
            // produces progress ticks; the timer exists beforehand so the catch block can cancel
            // it.
            initRecord();
            mTimer.schedule(myTimerTask, secondTime, 10);
        } catch (Exception e) {
            if (null != mOnRecordFinishListener) {
                mOnRecordFinishListener.onRecordFailed();
            }
            if (mTimer != null) {
                mTimer.cancel();
            }
            e.printStackTrace();
        }
    }

    /**
     * Creates the target JPEG path first, so mPicFile names the file that the captured bitmap will
     * be written to.
     */
    public void takePhoto(int orientation, CameraManager.OnFinishPicListener onFinishPicListener) {

        this.orientation = orientation;
        createPictureFile();
        cameraManager.takePicture(new CameraManager.OnFinishPicListener() {
            @Override
            public void onFinishPic(Bitmap bitmap) {
                // The bitmap is rotated by the current camera and display rotation and, if
                // isSquarePhoto is set, cropped using squarePhotoWidth and squareMarginTop; the
                // same result is saved and passed on.
                Bitmap b = VideoUtil.toTurn(mContext, bitmap, getRotationDegree(),isSquarePhoto,squarePhotoWidth,squareMarginTop);
                saveBitmapToSd(b, mPicFile);
                if (null != onFinishPicListener) {
                    onFinishPicListener.onFinishPic(b);
                }
            }

            @Override
            public void onFailedPic() {
                if (null != onFinishPicListener) {
                    onFinishPicListener.onFailedPic();
                }
            }
        });
    }

    /**
     * Writes the bitmap as JPEG at quality 100 on a new thread, so the caller's listener runs
     * right after the thread starts and may see the file before it is fully written.
     */
    private void saveBitmapToSd(final Bitmap bitmap, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on the Timer's own thread, so progress and finish callbacks arrive off the UI thread.
     */
    private class MyTimerTask extends TimerTask {
        private int value;

        MyTimerTask(int value) {
            this.value = value;
        }

        @Override
        public void run() {
            mTimeCount = mTimeCount + 10;
            if (null != onRecordProgressListener) {
                onRecordProgressListener.onProgressChanged(mRecordMaxTime, mTimeCount);
            }
            // Exact equality: the stop fires only if mRecordMaxTime plus value is a multiple of 10
            // and at least 0, since the count moves in steps of 10 from 0.
            if (mTimeCount == mRecordMaxTime + value) {
                stop();
                if (null != mOnRecordFinishListener) {
                    mOnRecordFinishListener.onRecordFinish();
                }
            }
        }
    }

    /**
     * Configures MediaRecorder in the order its state machine needs: camera and sources, then
     * output format, then encoders and sizes, then output file, prepare and start.
     */
    private void initRecord() throws Exception {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // Returns a reused recorder to its initial state so a second recording can be configured
        // on the same object.
        mMediaRecorder.reset();
        if (cameraManager.getCamera() != null) {
            // The camera must be unlocked before MediaRecorder can take it over; without a camera
            // the recorder opens one through the video source.
            cameraManager.unLock();
            mMediaRecorder.setCamera(cameraManager.getCamera());
        }
        mMediaRecorder.setOnErrorListener(this);

        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        try {
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置从麦克风采集声音
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 128 * 1024 gives 131072 bits per second of stereo AAC sampled at 44100 Hz.
        mMediaRecorder.setAudioEncodingBitRate(128 * 1024);
        mMediaRecorder.setAudioChannels(2);
        mMediaRecorder.setAudioSamplingRate(44100);
        try {
            // Falls back to the platform default container if MPEG-4 is refused.
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        } catch (Exception e) {
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            e.printStackTrace();
        }
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 设置录制的视频编码h264
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        // 设置视频录制的分辨率
        mMediaRecorder.setVideoSize(cameraManager.getVideoWidth(),cameraManager.getVideoHeight());
        // 设置视频比特率
        mMediaRecorder.setVideoEncodingBitRate(VideoUtil.getVideoBitRate(cameraManager.getVideoWidth(), cameraManager.getVideoHeight()));
        // 设置最大录制时长
        mMediaRecorder.setMaxDuration(mRecordMaxTime + 500);
        // A frame rate of -1 means none is set, leaving the encoder's default.
        int fram = VideoUtil.getFramRate();
        if (fram != -1) {
            mMediaRecorder.setVideoFrameRate(fram);
        }
        // Same rotation as for photos, so players show the video upright without the frames being
        // rotated.
        mMediaRecorder.setOrientationHint(getRotationDegree());
        mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
        // prepare() and start() failures propagate to record().
        mMediaRecorder.prepare();
        // A start failure is logged and rethrown so record() reports onRecordFailed.
        try {
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 切换前后置摄像头
     */
    public void changeCameraFaceing() {
        cameraManager.changeCameraFaceing();
    }

    public boolean openOrCloseLight(int flashMode) {
        return cameraManager.openOrCloseLight(flashMode);
    }

    public void closeLight() {
        cameraManager.closeLight();
    }

    /**
     * Names the video by the current time in milliseconds; on failure mVecordFile keeps its
     * earlier value.
     */
    private void createRecordDir() {
        try {
            // 创建录制文件
            mVecordFile = new File(createRootFile(VIDEO_DIR), System.currentTimeMillis() + ".mp4");
            if (LogUtil.isDebug) {
                Log.d("Video", "videoPath:" + mVecordFile.getPath());
            }
        } catch (Exception e) {
            if (LogUtil.isError) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Builds <root>/album/<pic> and creates missing directories, for example
     * .../files/album/video.
     */
    private File createRootFile(String pic) {
        if (mRootFile == null) {
            mRootFile = getContext().getExternalFilesDir(null);
        }
        File file = new File(mRootFile.getPath()+"/album", pic);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private File createPictureFile() {
        mPicFile = new File(createRootFile(PIC_DIR), System.currentTimeMillis() + ".jpg");
        if (LogUtil.isDebug) {
            LogUtil.debug("Picture", "picFile" + mPicFile.getPath());
        }
        return mPicFile;
    }

    /**
     * 停止录制
     */
    public void stop() {
        // Ends the recording first, then halts the preview; the camera stays open until release().
        stopRecord();
        stopPreview();


    }

    /**
     * Frees the recorder and then the camera; after this the recorder is rebuilt on the next
     * initRecord.
     */
    public void release() {
        releaseRecord();
        cameraManager.freeCameraResource();
    }

    public void stopPreview() {
        cameraManager.stopPreview();

    }

    public void startPreview() {
        cameraManager.startPreview();
    }

    /**
     * Cancelling the timer stops further progress and finish callbacks; the recorder object is
     * kept for reuse.
     */
    public void stopRecord() {
        if (mTimer != null) {
            mTimer.cancel();
        }


        if (mMediaRecorder != null) {
            // The listener and preview display are detached before stopping, so stopping cannot
            // call onError on this view.
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setPreviewDisplay(null);
            // MediaRecorder.stop throws if no valid data was recorded, such as when stopped right
            // after start; that is only logged here.
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                if (LogUtil.isError) {
                    LogUtil.error(TAG, e.toString());
                }
            }

        }
    }

    private void releaseRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.release();
            } catch (Exception e) {
                if (LogUtil.isError) {
                    LogUtil.error(TAG, e.toString());
                }
            }
        }
        // Set to null even if release threw, so initRecord always builds a fresh recorder.
        mMediaRecorder = null;
    }




    /**
     * Returns the tick-based time, which can run up to 200 ms past the maximum, or -10 before the
     * first tick.
     */
    public int getTimeCount() {
        return mTimeCount;
    }

    public File getVecordFile() {
        return mVecordFile;
    }



    /**
     * Deletes the last recorded or assigned video file; the field still points to it afterwards.
     */
    public void deleteVocordFile() {
        if (mVecordFile != null) {
            mVecordFile.delete();
        }
    }

    public void deletePicFile() {
        if (mPicFile != null) {
            mPicFile.delete();
        }
    }

    public File getPicFile() {
        return mPicFile;
    }

    public void setVecordFile(File vecordFile) {
        mVecordFile = vecordFile;
    }

    public void setPicFile(File picFile) {
        mPicFile = picFile;
    }


    /**
     * Affects both the tick stop point and the recorder's hard limit of this value plus 500 ms,
     * and takes effect on the next record call.
     */
    public void setRecordMaxTime(int recordMaxTime) {
        mRecordMaxTime = recordMaxTime;
    }

    public void setOnRecordProgressListener(OnRecordProgressListener onRecordProgressListener) {
        this.onRecordProgressListener = onRecordProgressListener;
    }

    /**
     * Recorder error: stops the ticks, reports failure, then resets the recorder so it can be set
     * up again.
     */
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (null != mOnRecordFinishListener) {
            mOnRecordFinishListener.onRecordFailed();
        }
        try {
            if (mr != null) {
                mr.reset();
            }
        } catch (IllegalStateException e) {
            if (LogUtil.isError) {
                LogUtil.error(TAG, e.toString());
            }
        } catch (Exception e) {
            if (LogUtil.isError) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Hiding the SurfaceView destroys its surface, which frees the camera through the callback;
     * showing it recreates the surface and reopens the camera.
     */
    @Override
    public void setVisibility(int visibility) {
        mSurfaceView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    /**
     * Combines the sensor mounting angle with the display rotation to give the clockwise rotation
     * for captured frames.
     */
    private int getRotationDegree() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraManager.getCameraID(), info);
        // Requires the view's context to be an Activity; any other context fails this cast.
        int rotation = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int result;
        // Example: back camera with sensor at 90 and display at ROTATION_0 gives (90 - 0 + 360) %
        // 360 = 90; front camera at 270 with ROTATION_90 gives (270 + 90) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Must be set before the first file is created to take effect, since createRootFile only fills
     * mRootFile when it is null.
     */
    public void setRootFile(File file) {
        this.mRootFile = file;
    }

    public int getCameraPosition() {
        return cameraManager.getCameraID();
    }

    public void setSquarePhoto(boolean squarePhoto) {
        isSquarePhoto = squarePhoto;
    }

    /**
     * Also moves the mask's clear square to match the new width.
     */
    public void setSquarePhotoWidth(int squarePhotoWidth) {
        this.squarePhotoWidth = squarePhotoWidth;
        final Rect rectCenter = createCenterScreenRect();
        maskView.setCenterRect(rectCenter);
    }

    public void setMaskViewVisibility(int visibility) {
        maskView.setVisibility(visibility);
    }

    /**
     * Centres the square horizontally: with a 1080 px screen and width 600, left is 540 - 300 =
     * 240, right 840, and bottom is squareMarginTop + 600.
     */
    private Rect createCenterScreenRect() {
        int screenWidth = 0;
        if (mContext instanceof Activity) {
             screenWidth = DimensionUtil.getScreenWidth((Activity) mContext);
        } else {
             screenWidth = DimensionUtil.getScreenWidth(mContext);
        }
        final int halfScreenWidth = screenWidth / 2;
        final int left = halfScreenWidth - squarePhotoWidth / 2;
        final int top = squareMarginTop;
        final int right = left + squarePhotoWidth;
        final int bootom = top + squarePhotoWidth;
        return new Rect(left, top, right, bootom);
    }


    /**
     * 内部用于处理 surfaceview 监听
     */
    private class CustomCallBack implements SurfaceHolder.Callback {
        private int cameraId;


        public CustomCallBack(int cameraId) {
            this.cameraId = cameraId;
        }

        /**
         * Opens the camera on the new surface with the id given to initSurface; an IOException is
         * only logged.
         */
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            try {
                cameraManager.initCamera(surfaceHolder, cameraId);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        /**
         * Frees the camera whenever the surface goes away, so a later surfaceCreated reopens it.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            cameraManager.freeCameraResource();
        }
    }
}
