package com.meltatix.screencapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * 功能描述：
 * 屏幕截屏接口
 */
public interface ScreenCaptureCallback {

    /**
     * 获取屏幕截屏完成
     */
    void onScreenshot(Context context, Bitmap bitmap);

    /**
     * 获取屏幕截屏过程中的消息提示
     */
    void onMessage(Context context, String message);

    /**
     * 检查屏幕截屏权限
     */
    boolean onCheckPermission(Activity activity);
}
