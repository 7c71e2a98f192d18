/*
 * Answers "chooseImage" by building an uploader from the call's parameters and subscribing to its
 * state stream, which answers the page once the pictures are uploaded, cancelled or failed.
 * Activity results are forwarded to the current uploader, so the picker's result reaches it. All
 * subscriptions sit in one container that is cleared when the owner is destroyed.
 */
package com.obdanor.protocol.handler;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.js.JsContext;
import com.obdanor.protocol.entity.UploadImageResponse;
import com.obdanor.protocol.handler.base.BaseJsHandler;
import com.obdanor.protocol.imageupload.ImageUploader;

import io.reactivex.disposables.CompositeDisposable;

/**
 * "chooseImage" ({"source":0|1 gallery, 2 camera, "maxCount":n}): picks or takes pictures, uploads
 * them and answers with their urls ({"urls":[...]}); a cancel or failure answers with failure.
 * The uploads end with the page's owner (a lifecycle observer of it).
 */
public class ImageSelectHandler extends BaseJsHandler implements LifecycleObserver {

    /**
     * The uploader is given this code along with every activity result, so it can tell its own
     * result apart from the others.
     */
    static final int REQUEST_CODE = 1201;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private ImageUploader uploader;

    /**
     * @param owner the activity or fragment of the page; it adds this handler as an observer of
     *              its lifecycle
     */
    public ImageSelectHandler(JsContext context, Object owner) {
        super(context);
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
        if (!"chooseImage".equals(functionName)) {
            return super.handle(functionName, functionParams, callback);
        }
        JSONObject params = TextUtils.isEmpty(functionParams) ? new JSONObject() : JSON.parseObject(functionParams);
        // Each call builds a new uploader that replaces the previous one, so activity results
        // reach only the latest. A missing, zero or negative maxCount becomes 1 (0 gives 1, 9
        // stays 9), and a missing source reads as 0.
        uploader = ImageUploader.from(getActivity())
                .setSource(params.getIntValue("source"))
                .setMaxCount(Math.max(1, params.getIntValue("maxCount")))
                .setRequestCode(REQUEST_CODE)
                .setDisposables(disposables);
        // Only SUCCESS, FAIL and CANCEL answer the page; other states pass without an answer. A
        // stream error answers with its message, or with "null" when it has none.
        disposables.add(uploader.getObservable().subscribe(state -> {
            if (state.getStatus() == ImageUploader.UploadState.SUCCESS) {
                JSONArray urls = new JSONArray();
                // The urls keep the order of state.getImages().
                for (UploadImageResponse.ResultBean image : state.getImages()) {
                    urls.add(image.getUrl());
                }
                JSONObject result = new JSONObject();
                result.put("urls", urls);
                callback.callbackOnSuccess(result.toJSONString());
            } else if (state.getStatus() == ImageUploader.UploadState.FAIL
                    || state.getStatus() == ImageUploader.UploadState.CANCEL) {
                callback.callbackOnFail(state.getStatus() == ImageUploader.UploadState.CANCEL ? "cancel" : "fail");
            }
        }, error -> callback.callbackOnFail(String.valueOf(error.getMessage()))));
        // Returns at once; the answer comes later from the subscription.
        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false while no "chooseImage" call has run yet.
        return uploader != null && uploader.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // clear disposes every subscription but leaves the container usable for later calls.
        disposables.clear();
    }
}
