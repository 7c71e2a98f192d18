/*
 * Opens the album, camera recorder and media preview screens for a caller, packing the options
 * into intent extras. startAlbum picks the platform-picker activity or the in-app album from the
 * AlbumParam and starts it for a result. startCamera turns the AlbumParam into a VideoParam for
 * the recorder. startPicturePreview wraps plain paths as LocalMedia and hands them to
 * startPreview, which starts the preview without expecting a result. Each method returns without
 * doing anything when its activity or context is null.
 */
package com.jd.lib.unification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.lib.unification.album.activity.MediaPreviewActivity;
import com.jd.lib.unification.album.activity.PhotoAlbumActivity;
import com.jd.lib.unification.album.activity.SystemAlbumActivity;
import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.entity.VideoParam;
import com.jd.lib.unification.video.recorder.VideoRecorderActivity;

import java.util.ArrayList;

/**
 * 对外提供的方法
 */
public class UnAlbumStartUtils {

    /**
     * 打开相册（系统相册或自定义相册）
     *
     * @param activity    发起页面
     * @param param       相册参数
     * @param requestCode 请求码
     */
    public static void startAlbum(Activity activity, AlbumParam param, int requestCode) {

        // With no activity there is nothing to launch from and no result can come back, so the
        // call is silently dropped.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        // A null param always opens PhotoAlbumActivity and puts no "albumParam" extra, so that
        // screen must cope with the extra being absent.
        if (param != null && param.isUseSystemAlbum) {
            intent.setClass(activity, SystemAlbumActivity.class);
        } else {
            intent.setClass(activity, PhotoAlbumActivity.class);
        }
        if (param != null) {
            intent.putExtra("albumParam", param);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 照相机拍摄
     *
     * @param currentState 拍摄的区分 0：拍照 1：录像（默认为录像）
     */
    public static void startCamera(Activity activity, AlbumParam param, String currentState, int requestCode) {
        if (activity == null) {
            return;
        }
        // Null or empty state falls back to "1", so the recorder opens in video mode by default.
        if (TextUtils.isEmpty(currentState)) {
            currentState = "1";
        }
        Intent intent = new Intent(activity, VideoRecorderActivity.class);
        VideoParam videoParam = new VideoParam();
        if (param != null) {
            // Actions 1 and 3 are the video cases: 1 gives record control 0, 3 gives 1, and any
            // other action gives 2. videoMaxTime and videoMinTime must hold decimal integers here,
            // or parseInt throws NumberFormatException.
            if (param.cameraOrVideoAction == 1 || param.cameraOrVideoAction == 3) {
                videoParam.recordMaxTime = Integer.parseInt(param.videoMaxTime);
                videoParam.recordMinTime = Integer.parseInt(param.videoMinTime);
                if (param.cameraOrVideoAction == 1) {
                    videoParam.recordFunctionControl = 0;
                } else {
                    videoParam.recordFunctionControl = 1;
                }
                if (param.videoEditorAction != 0) {
                    // The editor control is the action minus one, e.g. videoEditorAction 2 gives
                    // 1. The cut limits are the record limits times 1000, e.g. "15" gives 15000.
                    videoParam.editorFunctionControl = param.videoEditorAction - 1;
                    videoParam.needEditor = true;
                    videoParam.cutMaxTime = Long.parseLong(param.videoMaxTime) * 1000L;
                    videoParam.cutMinTime = Long.parseLong(param.videoMinTime) * 1000L;
                } else {
                    videoParam.needEditor = false;
                }
            } else {
                videoParam.recordFunctionControl = 2;
            }
            // These picture, crop, cover and camera fields are copied for every action, but only
            // when param is non-null; otherwise VideoParam keeps its own defaults.
            videoParam.needEditorPic = param.needEditorPic;
            videoParam.cropShape = param.cropShape;
            videoParam.cropCircleRadius = param.cropCircleRadius;
            videoParam.cropRectX = param.cropRectX;
            videoParam.cropRectY = param.cropRectY;
            videoParam.coverImagePath = param.coverImagePath;
            videoParam.isCoverImageBg = param.isCoverImageBg;
            videoParam.cameraSupport = param.cameraSupport;
            videoParam.initCamera = param.initCamera;
        }
        // recordCurrentState is set from currentState whether or not param is null.
        if (currentState.equals("0")) {
            // Only the exact string "0" selects photo mode; any other value, e.g. "2", gives state
            // 1.
            videoParam.recordCurrentState = Integer.valueOf("0");
        } else {
            videoParam.recordCurrentState = Integer.valueOf("1");
        }
        intent.putExtra("videoParam", videoParam);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 打开图片预览界面
     *
     * @param selectedMedias 媒体列表
     * @param currentIndex   当前位置
     */
    public static void startPreview(Context context, ArrayList<LocalMedia> selectedMedias, int currentIndex) {
        // Null or empty lists open nothing.
        if (context == null || selectedMedias == null || selectedMedias.size() == 0) {
            return;
        }
        // An index past the end resets to 0, e.g. size 3 and index 5 gives 0. A negative index is
        // passed on unchanged.
        if (currentIndex >= selectedMedias.size()) {
            currentIndex = 0;
        }
        Intent intent = new Intent(context, MediaPreviewActivity.class);
        intent.putParcelableArrayListExtra("MEDIA_LIST", selectedMedias);
        intent.putExtra("position", currentIndex);
        context.startActivity(intent);
    }

    /**
     * 打开图片预览界面
     * 这里有一个限制就是传递进来的picturePath只能包含图片
     *
     * @param picturePath  图片路径列表
     * @param currentIndex 当前位置
     */
    public static void startPicturePreview(Context context, ArrayList<String> picturePath, int currentIndex) {
        if (context == null || picturePath == null || picturePath.size() == 0) {
            return;
        }
        // The index is checked against the input size, and empty paths are skipped below, so it
        // is shifted down for each empty path before it.
        if (currentIndex >= picturePath.size()) {
            currentIndex = 0;
        }
        ArrayList<LocalMedia> medias = new ArrayList<>();
        LocalMedia media;
        int adjustedIndex = currentIndex;
        int position = -1;
        // Example: paths ["a", "", "b"] with index 2 gives adjustedIndex 1, which still points at
        // "b". If every path is empty, medias stays empty and startPreview returns without opening
        // anything.
        for (String path : picturePath) {
            position++;
            if (TextUtils.isEmpty(path)) {
                if (position < currentIndex) {
                    adjustedIndex--;
                }
                continue;
            }
            media = new LocalMedia();
            media.setPath(path);
            // Every entry is typed as a JPEG image whatever its extension, which is why only
            // picture paths may be passed.
            media.setPictureType("image/jpeg");
            medias.add(media);
        }
        startPreview(context, medias, adjustedIndex);
    }
}
