/*
 * Lets an Activity pick or photograph images and upload them one after another, reporting progress
 * as an Observable of UploadState. The caller configures it through the chained setters and
 * subscribes to getObservable(), which asks for permissions and opens the picker or camera. The
 * caller must then forward onActivityResult here. Subscribing stores the emitter and a fresh
 * UploadState in fields that the result handler and upload chain read later, so only the latest
 * subscription gets events. Every event re-emits the same mutable state.
 */
package com.obdanor.protocol.imageupload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jd.jm.logger.Logger;
import com.jd.obdanor.R;
import com.obdanor.image.ImageUtils;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.process.ProcessApi;
import com.obdanor.protocol.entity.UploadImageResponse;
import com.obdanor.web.upload.UploadImagePacket;
import com.meltatix.compat.config.StatusCodes;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.http.HttpUtils;
import com.meltatix.permission.PermissionCallback;
import com.meltatix.permission.PermissionUtils;
import com.meltatix.util.PhotoCapture;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * <p>
 * 图片上传代理类，可以关联Activity生命周期
 * <p>
 * 数据以Observable的形式返回，数据本身类型为{@link UploadState}
 */
public class ImageUploader {

    Activity activity;
    /**
     * When set, each upload subscription is added here so the owner can dispose of it along with
     * its own lifecycle.
     */
    CompositeDisposable disposables;
    PhotoCapture cameraHelper;
    /**
     * Chooses the flow: 0 or 1 opens the gallery picker and 2 the camera. With any other value, a
     * subscription emits nothing.
     */
    int source = 0;
    /**
     * Upper limit for the gallery picker; the camera path always yields one file.
     */
    int maxCount = 1;
    int requestCode;

    private UploadState state = new UploadState();
    /**
     * Emitter of the latest subscription. Every emit path first checks that it is non-null and not
     * disposed, so nothing is sent after the subscriber leaves.
     */
    private ObservableEmitter<UploadState> emitter;

    private ImageUploader(Activity activity) {
        this.activity = activity;
    }

    public static ImageUploader from(Activity activity) {
        return new ImageUploader(activity);
    }

    public ImageUploader setSource(int source) {
        this.source = source;
        return this;
    }

    public ImageUploader setDisposables(CompositeDisposable disposables) {
        this.disposables = disposables;
        return this;
    }

    public ImageUploader setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImageUploader setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Returns false only for another request code, so the Activity can pass the result on. A
     * matching code is consumed even when no subscriber remains, and any result other than
     * RESULT_OK ends the stream with CANCEL.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) return false;
        if (emitter == null || emitter.isDisposed()) return true;
        if (resultCode == Activity.RESULT_OK) {
            switch (source) {
                // 2：拍照
                case 2:
                    // cameraHelper is set only after the camera permission was granted; without it
                    // the photo cannot be located, so the stream ends as FAIL.
                    if (cameraHelper == null) {
                        state.status = UploadState.FAIL;
                        emitter.onNext(state);
                        emitter.onComplete();
                        break;
                    }
                    File file = cameraHelper.getPhotoFile();

                    // The captured file must exist; otherwise the stream ends as FAIL and nothing
                    // is uploaded.
                    if (!file.exists()) {
                        state.status = UploadState.FAIL;
                        emitter.onNext(state);
                        emitter.onComplete();
                        break;
                    }
                    List<String> paths = new ArrayList<>();
                    paths.add(file.getAbsolutePath());
                    uploadAll(paths);
                    break;
                // 0、1：相册选图
                case 0:
                case 1:
                    uploadAll(Matisse.obtainPathResult(data));
                    break;
            }
        } else {
            state.status = UploadState.CANCEL;
            emitter.onNext(state);
            emitter.onComplete();
        }
        return true;
    }

    /**
     * Sets the expected total first so onImageUploaded can tell when the last image arrives, and
     * onSubscribe emits the state once with no images. Example: two paths give totalCount 2, and
     * status turns SUCCESS after the second result. An empty list emits that first state and then
     * completes with status still 0.
     */
    private void uploadAll(List<String> files) {
        state.totalCount = files.size();
        uploadFiles(files)
                .subscribe(new Observer<UploadImageResponse.ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                        if (emitter == null || emitter.isDisposed()) return;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onNext(UploadImageResponse.ResultBean resultBean) {
                        onImageUploaded(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // One failed image stops the remaining uploads and ends the stream as
                        // FAIL; images uploaded before it stay in state.images.
                        if (emitter == null || emitter.isDisposed()) return;
                        state.setStatus(UploadState.FAIL);
                        emitter.onNext(state);
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (emitter == null || emitter.isDisposed()) return;
                        emitter.onComplete();
                    }
                });
    }

    /**
     * Lazy: nothing happens until subscribe. Each subscription resets the emitter and state, then
     * asks for the permission its source needs. On grant the picker or camera opens and the stream
     * waits for onActivityResult; on denial it ends at once with CANCEL.
     */
    private Observable<UploadState> createObservable() {
        return Observable.create(new ObservableOnSubscribe<UploadState>() {
            @Override
            public void subscribe(ObservableEmitter<UploadState> emitter) throws Exception {
                ImageUploader.this.emitter = emitter;
                state = new UploadState();

                if (source == 0 || source == 1) {
                    PermissionUtils.requestLocalPicPermission(activity, R.string.meltatix_permission_localpic_denied, new PermissionCallback() {
                        @Override
                        public void onPermissionGet() {
                            // The picker shows only images, allows up to maxCount selections and
                            // reports back under requestCode.
                            Matisse.from(activity)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(maxCount)
                                    .spanCount(3)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(requestCode);
                        }

                        @Override
                        public void onPermissionDenied() {
                            state.status = UploadState.CANCEL;
                            if (emitter == null || emitter.isDisposed()) return;
                            emitter.onNext(state);
                            emitter.onComplete();
                        }

                        @Override
                        public void onPermissionDeniedAndNeverAsked() {
                            state.status = UploadState.CANCEL;
                            if (emitter == null || emitter.isDisposed()) return;
                            emitter.onNext(state);
                            emitter.onComplete();
                        }
                    });

                } else if (source == 2) {
                    PermissionUtils.requestPermissions(activity, R.string.meltatix_permission_camera_denied,
                            new PermissionCallback() {
                                @Override
                                public void onPermissionGet() {
                                    // The helper is kept so onActivityResult can find the file
                                    // written by the capture.
                                    cameraHelper = PhotoCapture.create(activity)
                                            .setAuthority("com.jd.jmworkstation.fileprovider")
                                            .startCapture(requestCode);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    state.status = UploadState.CANCEL;
                                    if (emitter == null || emitter.isDisposed()) return;
                                    emitter.onNext(state);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onPermissionDeniedAndNeverAsked() {
                                    state.status = UploadState.CANCEL;
                                    if (emitter == null || emitter.isDisposed()) return;
                                    emitter.onNext(state);
                                    emitter.onComplete();
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        });
    }

    /**
     * Adds each result, marks SUCCESS once the count reaches totalCount, then emits. With three
     * images the events carry 1, 2 and 3 images, and only the last one is SUCCESS.
     */
    private void onImageUploaded(UploadImageResponse.ResultBean bean) {
        if (emitter == null || emitter.isDisposed()) return;
        state.images.add(bean);
        if (state.images.size() == state.totalCount) {
            state.status = UploadState.SUCCESS;
        }
        emitter.onNext(state);
    }

    /**
     * concatMap runs one upload at a time and keeps the input order, so results arrive in the
     * order the paths were given.
     */
    private static Observable<UploadImageResponse.ResultBean> uploadFiles(List<String> bitmaps) {
        return Observable.fromIterable(bitmaps)
                .concatMap(s -> compressImage(s));
    }

    /**
     * Loads the file as compressed bytes, then uploads them; the original path travels along as
     * the upload name.
     */
    private static ObservableSource compressImage(final String path) throws Exception {
        return ImageUtils.loadImageBytes(path, 2621440, 2097152)
                .toObservable()
                .flatMap(bitmapBytes -> uploadCompressed(path, bitmapBytes));
    }

    private static ObservableSource uploadCompressed(String imageUrl, byte[] compressBytes) throws Exception {
        // The logged-in user is fetched again for each image before its upload starts.
        return ProcessApi.getLoginUser()
                .flatMapObservable(userInfo -> uploadWithUser(compressBytes, imageUrl, userInfo));
    }

    private static ObservableSource uploadWithUser(byte[] b, String path, PinUserInfo user) throws Exception {
        return uploadImage(user, b, path);
    }

    private static Observable<UploadImageResponse.ResultBean> uploadImage(PinUserInfo userInfo,
                                                                          byte[] bytes, String name) {
        return Observable.create(emitter -> {
            postImage(userInfo, name, bytes, emitter);
        });
    }

    private static void postImage(PinUserInfo userInfo, String name, byte[] bytes,
                                  ObservableEmitter<UploadImageResponse.ResultBean> emitter)
            throws Exception {
        String pin = userInfo.getDisplayName();
        String email = userInfo != null ? userInfo.getEmail() : "";
        // The packet carries the user's display name and email, the app id and key, and the local
        // path as the name. Its request parameters come from the shared parameter provider.
        UploadImagePacket packet = new UploadImagePacket(
                pin,
                "YOUR_APP_ID",
                "YOUR_APP_KEY",
                email,
                name);
        packet.paramProvider = ParamProviderFactory.getParamProvider();
        // The bytes go through the shared HTTP client, and the outcome arrives later on the
        // callback below.
        HttpUtils.uploadBytes(ParamProviderFactory.getHttpClient(), packet.getUrl(), packet.buidReqParams(),
                "file", "jmclient", bytes, null, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.log("onFailure");
                        if (emitter == null || emitter.isDisposed()) return;
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Even when no subscriber remains, the response is closed so its
                        // connection is released.
                        if (emitter == null || emitter.isDisposed()) {
                            response.close();
                            return;
                        }
                        // Any status code other than StatusCodes.MAX_COUNT is treated as a server
                        // error.
                        if (response.code() != StatusCodes.MAX_COUNT) {
                            response.close();
                            emitter.onError(new Exception("服务器出错"));
                            return;
                        }
                        try {
                            // string() reads the whole body and closes it. A reply code of "0"
                            // emits the result and completes; any other code or a parse failure
                            // becomes an upload error.
                            String result = response.body().string();
                            Logger.logWithTag("onResponse", result);
                            UploadImageResponse uploadImageResponse = JSONObject.parseObject(result,
                                    UploadImageResponse.class);
                            if (!"0".equals(uploadImageResponse.getCode())) {
                                emitter.onError(new Exception("上传失败"));
                            } else {
                                emitter.onNext(uploadImageResponse.getResult());
                                emitter.onComplete();
                            }
                        } catch (Exception e) {
                            emitter.onError(new Exception("上传失败"));
                        }
                    }
                });
    }

    /**
     * Progress snapshot: totalCount is the batch size, images holds the results so far, and status
     * stays 0 until it becomes SUCCESS, FAIL or CANCEL.
     */
    public static class UploadState {
        int totalCount;
        List<UploadImageResponse.ResultBean> images = new ArrayList<>();
        public static final int SUCCESS = 1;
        public static final int FAIL = 2;
        public static final int CANCEL = 3;
        int status = 0;

        public int getUploadedCount() {
            return this.images.size();
        }

        public int getStatus() {
            return this.status;
        }

        public List<UploadImageResponse.ResultBean> getImages() {
            return this.images;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotalCount() {
            return this.totalCount;
        }
    }

    /**
     * Built once per instance, so every getObservable() call returns the same Observable, and each
     * subscription restarts the pick-and-upload flow.
     */
    private Observable<UploadState> observable = createObservable();
    public Observable<UploadState> getObservable() {
        return this.observable;
    }
}
