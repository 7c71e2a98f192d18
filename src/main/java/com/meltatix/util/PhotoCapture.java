/*
 * Launches a camera app to take a photo into a new file shared through a FileProvider, and
 * remembers that file for the caller. Calls go create, then setAuthority, then startCapture; the
 * authority must be set first because the URI is built from it when the intent is made. Each
 * startCapture picks a new timestamped file, so getPhotoFile returns the file of the latest
 * capture, and null before any capture.
 */
package com.meltatix.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.meltatix.application.JmApp;

import java.io.File;
import java.util.List;

/**
 * 拍照工具类
 */
public class PhotoCapture {
    private Activity mActivity;
    private String mAuthority;
    private File mPhotoFile;// 拍照图片

    /**
     * 私有化构造函数
     */
    private PhotoCapture(Activity activity) {
        mActivity = activity;
    }

    public static PhotoCapture create(Activity activity) {
        return new PhotoCapture(activity);
    }

    /***
     * 设置Authority
     * @param authority  AndroidManifest.xml设置的媒体内容提供者前缀
     */
    public PhotoCapture setAuthority(String authority) {
        // This must match a FileProvider authority declared in the manifest, or getUriForFile
        // cannot build the URI.
        mAuthority = authority;
        return this;
    }

    /**
     * 开始拍照，通过mActivity来启动
     */
    public PhotoCapture startCapture(int reqCode) {
        mActivity.startActivityForResult(buildCaptureIntent(), reqCode);
        return this;
    }

    /**
     * 构建capture intent
     */
    private Intent buildCaptureIntent() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //取得相应的Activity
        List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        //获取文件的Uri
        Uri uri = createPhotoUri();
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Every activity that can handle the capture intent gets read and write access to the
            // URI, since the camera app writes the photo into that file.
            mActivity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return captureIntent;
    }

    /**
     * 获取图片对应的文件
     */
    public File getPhotoFile() {
        return mPhotoFile;
    }

    /**
     * 创建图片Uri
     */
    private Uri createPhotoUri() {

        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = JmApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            // Before Android 10 the file goes under the external storage root; from Android 10 on
            // it goes in this app's own external pictures directory.
            dir = Environment.getExternalStorageDirectory();
        }
        String packageName = mActivity.getPackageName();
        // The path is <dir>/<package name>/<current millis>.jpg, so each capture gets a new file
        // name.
        mPhotoFile = new File(dir.getAbsolutePath() + "/" + packageName + "/" + System.currentTimeMillis() + ".jpg");
        // 确保目录存在，不存在的话创建它
        File parentFile = mPhotoFile.getParentFile();
        parentFile.mkdirs();
        return FileProvider.getUriForFile(mActivity, mAuthority, mPhotoFile);
    }

}
