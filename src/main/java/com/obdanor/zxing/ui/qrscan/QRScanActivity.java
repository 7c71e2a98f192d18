/*
 * Feeds camera preview frames to zxing and turns the first readable code into a ScanRecord for the
 * subclass. The surface callbacks and the resume and pause hooks open and release the camera.
 * While scanning is on and no decode is running, each preview frame goes as a luminance source to
 * a background decode, and its result comes back on the main thread. A picture picked from the
 * album uses the same decoder through an RGB source. The scanning flag is the shared gate: deliver
 * turns it off, and the subclass turns it back on with restartScan.
 */
package com.obdanor.zxing.ui.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jd.jm.logger.Logger;
import com.jd.obdanor.R;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.obdanor.zxing.bingoogolapple.core.ScanRecord;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The scan screen: decodes the codes the camera sees, or a picture the user picks from the album,
 * with zxing, and hands each result to {@link #onScanResult}. Scanning stops after a result until
 * {@link #restartScan()}.
 */
public abstract class QRScanActivity extends JMBaseActivity<IPresenter> implements SurfaceHolder.Callback {

    /**
     * Request code that onActivityResult matches to recognise the album pick.
     */
    static final int REQUEST_PICK_IMAGE = 3001;

    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Gate for delivering results; volatile so that a change made on one thread is seen by the
     * others that read it.
     */
    private volatile boolean scanning = true;
    /**
     * True while one frame is being decoded, so later frames are dropped instead of queuing more
     * decodes.
     */
    private volatile boolean decoding;

    /**
     * A code was read (the scan is paused).
     */
    public abstract void onScanResult(ScanRecord record);

    /**
     * A picture held no readable code.
     */
    public abstract void showScanFailure();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qr_scan;
    }

    @Override
    protected IPresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void onContentReady() {
        mNavigationBarDelegate.setTitle(getString(R.string.component_scan_title));
        SurfaceView preview = findViewById(R.id.qr_scan_preview);
        preview.getHolder().addCallback(this);
        findViewById(R.id.qr_scan_album).setOnClickListener(v -> pickImage());
        findViewById(R.id.qr_scan_history).setOnClickListener(v ->
                startActivity(new Intent(this, CaptureHistoryActivity.class)));
        initData();
    }

    /**
     * Reads the screen's parameters; called once the content is ready.
     */
    public void initData() {
    }

    /**
     * The camera could not be opened (no camera, or no permission).
     */
    public void onOpenCameraError() {
        Logger.log("QRScanActivity camera not available");
    }

    public void pauseScan() {
        scanning = false;
    }

    public void restartScan() {
        scanning = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        closeCamera();
        holder = null;
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens only while the surface still exists; otherwise surfaceCreated opens the camera
        // once the surface is ready.
        if (holder != null) {
            openCamera();
        }
    }

    private void openCamera() {
        // Both surfaceCreated and onResume can call this, so a camera that is already open is kept
        // rather than opened twice.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open() returns null on a device without a back-facing camera; throwing sends
            // that case down the same error path.
            if (camera == null) {
                throw new IllegalStateException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this::onPreviewFrame);
            camera.startPreview();
        } catch (Exception e) {
            // Releases a camera that opened but then failed, for example in setPreviewDisplay.
            closeCamera();
            onOpenCameraError();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before the preview stops and the camera is released, so no
            // frame reaches onPreviewFrame for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void onPreviewFrame(byte[] data, Camera previewCamera) {
        if (!scanning || decoding || data == null) {
            return;
        }
        // Width and height come from the current preview size, and the source covers the whole
        // frame with no crop and no mirroring.
        Camera.Size size = previewCamera.getParameters().getPreviewSize();
        // Set before the decode starts and cleared in doFinally, whether a code was found, none
        // was found, or the decode failed.
        decoding = true;
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> decoding = false)
                .subscribe(record -> {
                    // Checked again because scanning may have been paused, for instance by an
                    // album pick, while this frame was being decoded.
                    if (scanning) {
                        deliver(record);
                    }
                }, e -> Logger.e("QRScanActivity", String.valueOf(e)));
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result that carries no URI, is ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            decodeImage(data.getData());
        }
    }

    /**
     * Reads the code in a picture.
     */
    public void decodeImage(Uri image) {
        // The picture loads on the io scheduler; a null bitmap makes the Maybe complete empty, and
        // both that case and an error show the failure.
        Maybe.fromCallable(() -> {
            try (InputStream in = getContentResolver().openInputStream(image)) {
                return BitmapFactory.decodeStream(in);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::decodeImage, e -> showScanFailure(), this::showScanFailure);
    }

    /**
     * Reads the code in a picture; a picture without a readable code shows the failure.
     */
    public void decodeImage(Bitmap bitmap) {
        // Pausing first keeps camera frames from delivering a result while the picture is being
        // decoded.
        pauseScan();
        decode(bitmap)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliver, e -> onDecodeFailed(), this::onDecodeFailed);
    }

    private void onDecodeFailed() {
        // Turns camera scanning back on after a picture decode finds nothing.
        showScanFailure();
        restartScan();
    }

    private void deliver(ScanRecord record) {
        // Pausing before the callback means no further frame result is delivered until the
        // subclass calls restartScan.
        pauseScan();
        onScanResult(record);
    }

    /**
     * The code in a picture, or nothing when it holds none.
     */
    public static Maybe<ScanRecord> decode(Bitmap bitmap) {
        return Maybe.fromCallable(() -> {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, so a 640x480 picture needs 307,200 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }).flatMap(QRScanActivity::decode);
    }

    private static Maybe<ScanRecord> decode(LuminanceSource source) {
        return Maybe.fromCallable(() -> {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER spends more time on each image to find a code; CHARACTER_SET makes zxing
            // read the code's bytes as UTF-8 text.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                return new ScanRecord(result.getText(), result.getBarcodeFormat(), System.currentTimeMillis());
            } catch (ReaderException e) {
                // When no code is found, returning null makes the Maybe complete empty: a picture
                // decode then shows the failure, and a camera frame is simply skipped.
                return null;
            }
        });
    }
}
