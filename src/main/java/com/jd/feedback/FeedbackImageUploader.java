/*
 * Uploads a list of local images concurrently and emits the data string the server returns for
 * each one. Each path is encoded by DeviceUtils.encodeImageFile and sent through
 * FeedbackApi.uploadImage on its own computation-scheduler subscription. flatMap merges the
 * results in completion order, not list order, and any single failure ends the whole stream with
 * an error.
 */
package com.jd.feedback;

import android.util.Log;
import android.util.LruCache;

import com.jd.feedback.util.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FeedbackImageUploader {
    private static final String TAG = "f";
    private static LruCache<String, String> cache = new LruCache<>(5);

    public static Observable<String> uploadAll(List<String> imgPaths) {
        return Observable.fromIterable(imgPaths)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) {
                        // Subscribing each inner stream on the computation scheduler makes the
                        // encoding of different images run in parallel, off the caller's thread.
                        return compressAndUpload(s).subscribeOn(Schedulers.computation());
                    }
                });
    }

    private static Observable<String> compressAndUpload(String path) {
        return Observable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        Log.i(TAG, "图片压缩编码 at thread " + android.os.Process.myTid());
                        return DeviceUtils.encodeImageFile(s);
                    }
                }).flatMap(new Function<String, ObservableSource<FeedbackResponse>>() {
                    @Override
                    public ObservableSource<FeedbackResponse> apply(String s) {
                        return FeedbackApi.uploadImage(s);
                    }
                }).map(new Function<FeedbackResponse, String>() {
                    @Override
                    public String apply(FeedbackResponse feedbackResponse) {
                        // A code other than "200" throws, which ends the merged stream from
                        // uploadAll; getData is passed on only for successful uploads.
                        if (feedbackResponse.getCode().equals("200"))
                            Log.i("TAG", "image upload success :" + feedbackResponse.getMessage());
                        else {
                            Log.w("TAG", "image upload fail :" + feedbackResponse.getMessage());
                            throw new RuntimeException("image upload fail :" + feedbackResponse.getMessage());
                        }
                        return feedbackResponse.getData();
                    }
                });

    }

}
