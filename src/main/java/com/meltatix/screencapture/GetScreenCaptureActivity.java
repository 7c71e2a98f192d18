/*
 * Captures one screenshot through the platform media-projection API and hands the resulting Bitmap
 * to the callback held by ScreenCaptureManager. Control runs from onCreate to a request through
 * PermissionUtils, then, after a 300 ms delay, to the system capture-consent screen. On consent,
 * onActivityResult mirrors the screen into an ImageReader and polls it every 300 ms until a frame
 * arrives. The first frame is converted and delivered, and the activity finishes; refusal at
 * either step reports a message and finishes. The lifecycle methods release the display,
 * projection and reader, and saved state keeps the consent result across recreation.
 */
package com.meltatix.screencapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.jd.jm.util.LogUtil;
import com.jm.sdk.R;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.permission.PermissionCallback;
import com.meltatix.permission.PermissionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：获取屏幕截屏Activity
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class GetScreenCaptureActivity extends JMBaseActivity {
    /**
     * Consent result from the capture screen, kept with resultData so a recreated activity can
     * still build the projection; both are restored in onCreate.
     */
    private int resultCode;
    private Intent resultData;
    private MediaProjectionManager mediaProjectionManager;
    private VirtualDisplay virtualDisplay;
    private MediaProjection mediaProjection;
    private ImageReader imageReader;
    /**
     * Handle for the polling interval; disposing it both stops polling and marks that a frame has
     * already been taken.
     */
    private Disposable captureDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoyiyao);
        setupWindow();
        // Restores the consent written by onSaveInstanceState; the keys must match those used
        // there.
        if (savedInstanceState != null) {
            resultCode = savedInstanceState.getInt("result_code");
            resultData = savedInstanceState.getParcelable("result_data");
        }

        // When the callback reports permission already present, onCreate starts nothing further;
        // with no callback the permission request always runs.
        if (ScreenCaptureManager.getInstance().getCallback() != null) {
            boolean hasPermission = ScreenCaptureManager.getInstance().getCallback()
                    .onCheckPermission(this);
            if (!hasPermission) {
                requestPermission();
            }
        } else {
            requestPermission();
        }
    }


    private void setupWindow() {
        Window window = getWindow();
        // Pins the window to the top-left corner at 1x1 pixel, so the activity occupies a single
        // pixel of the screen it captures.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
    }

    public void requestPermission() {
        PermissionUtils.requestPermission(this, 0, new PermissionCallback() {
            @Override
            public void onPermissionGet() {
                mediaProjectionManager =
                        (MediaProjectionManager) GetScreenCaptureActivity.this.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                // The reader is sized to the screen dimensions inherited from the base activity
                // and holds at most two images at once.
                imageReader = ImageReader.newInstance(screenWidth, screenHeight,
                        0x1, 2);
                // The capture intent is launched 300 ms later from an RxJava timer, not directly
                // inside the permission callback.
                Observable.timer(300L, TimeUnit.MILLISECONDS).subscribe(aLong -> requestCaptureIntent());
            }

            @Override
            public void onPermissionDenied() {
                if (ScreenCaptureManager.getInstance().getCallback() != null) {
                    ScreenCaptureManager.getInstance().getCallback().onMessage(mSelf, "授权取消");
                }
                finish();
            }

            @Override
            public void onPermissionDeniedAndNeverAsked() {
                if (ScreenCaptureManager.getInstance().getCallback() != null) {
                    ScreenCaptureManager.getInstance().getCallback().onMessage(mSelf, "授权取消");
                }
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one passed in requestCaptureIntent; results for other codes
        // are ignored here.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                if (ScreenCaptureManager.getInstance().getCallback() != null) {
                    ScreenCaptureManager.getInstance().getCallback().onMessage(mSelf, "授权取消");
                }
                finish();
            } else {
                Log.i("YaoyiyaoActivity", "Starting screen capture");
                // The result is stored before startVirtualDisplay, which reads these fields to
                // obtain the projection.
                this.resultCode = resultCode;
                this.resultData = data;
                //发布一个命令让系统拍一次
                startVirtualDisplay();
                scheduleCapture();
            }
        }
    }

    private void scheduleCapture() {
        // Interval emits on RxJava's computation scheduler by default, so captureFrame and the
        // Bitmap work in sendScreenshot run off the main thread; the first tick comes after 300
        // ms.
        captureDisposable = Observable.interval(300L, TimeUnit.MILLISECONDS).
                subscribe(this::captureFrame);
    }

    private void captureFrame(Long aLong) throws Exception {
        LogUtil.logDebugWithTag("YaoyiyaoActivity", "acquireNextImage");
        // Returns null while no new frame has reached the reader; that tick then does nothing and
        // the next tick retries.
        Image img = imageReader.acquireNextImage();
        if (img != null) {
            LogUtil.logDebugWithTag("YaoyiyaoActivity", "acquireNextImage：" + (img == null));
            handleImage(img);
        }
    }

    private void handleImage(Image img) {
        // Only the first frame is delivered: it disposes the subscription, so any later tick
        // reaching here sees it disposed and skips sending.
        if (captureDisposable != null && !captureDisposable.isDisposed()) {
            captureDisposable.dispose();
            LogUtil.logDebugWithTag("YaoyiyaoActivity", "getScreenShotcat");
            sendScreenshot(img);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the virtual display is released on pause; the projection and reader stay until
        // onDestroy.
        releaseVirtualDisplay();
    }

    private void requestCaptureIntent() {
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 1);
    }

    private void startVirtualDisplay() {
        // Manager and reader are created here when still null, for paths where onPermissionGet did
        // not set them in this instance.
        if (mediaProjectionManager == null) {
            mediaProjectionManager =
                    (MediaProjectionManager) this.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        // If the consent data yields no projection, no display is created and nothing feeds the
        // reader.
        mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, resultData);
        if (mediaProjection != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (imageReader == null) {
                imageReader = ImageReader.newInstance(screenWidth, screenHeight,
                        0x1, 2);
            }
            // Mirrors the screen at its size and density into the reader's surface, which
            // captureFrame then polls.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture",
                    screenWidth, screenHeight, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    imageReader.getSurface(), null, null);
        }
    }

    private void releaseVirtualDisplay() {
        if (virtualDisplay == null) {
            return;
        }
        virtualDisplay.release();
        virtualDisplay = null;
    }

    private void sendScreenshot(Image screenshot) {
        LogUtil.logDebugWithTag("YaoyiyaoActivity", "startactivity_createCapture:" + (screenshot == null));
        if (screenshot == null) {
            return;
        }
        int width = screenshot.getWidth();
        int height = screenshot.getHeight();

        Image.Plane[] planes = screenshot.getPlanes();
        ByteBuffer pixelBuffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Rows may be wider than the image. Example: width 1080, pixelStride 4 and rowStride 4352
        // give rowPadding 4352 - 4320 = 32. The buffer is therefore copied into a bitmap 1080 + 32
        // / 4 = 1088 pixels wide and then cropped back to 1080 columns.
        int rowPadding = rowStride - pixelStride * width;
        Bitmap source = Bitmap.createBitmap(width + rowPadding / pixelStride, height,
                Bitmap.Config.ARGB_8888);
        source.copyPixelsFromBuffer(pixelBuffer);
        Bitmap bm = Bitmap.createBitmap(source, 0, 0, width, height);
        // The Image is closed once its pixels are copied, returning its buffer to the reader.
        screenshot.close();
        LogUtil.logDebugWithTag("YaoyiyaoActivity", "startactivity_" + (bm == null));
        if (ScreenCaptureManager.getInstance().getCallback() != null) {
            ScreenCaptureManager.getInstance().getCallback().onScreenshot(mSelf, bm);
        }
        // Finishing ends the flow; onDestroy then stops the projection and closes the reader.
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Consent is saved only once received, so a restore before then leaves resultCode at 0 and
        // resultData null.
        if (resultData != null) {
            outState.putInt("result_code", resultCode);
            outState.putParcelable("result_data", resultData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling if the activity is destroyed before any frame has arrived.
        if (captureDisposable != null) {
            captureDisposable.dispose();
        }
        releaseProjection();
    }

    private void releaseProjection() {
        // Fields are nulled after release, so a repeated call does nothing.
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isPortraitOnly() {
        return false;
    }
}
