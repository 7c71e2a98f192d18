/*
 * Opens the picture picker with limits read from an init object and relays its result to one
 * ImageSelectCallback. start maps the init fields to picker settings with defaults and registers a
 * callback that forwards success or failure, then clears the picker's static callback and tracking
 * hooks. Page and click events from the picker go to performance tracking.
 */
package com.obdanor.picture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.jd.picturemaster.Size;
import com.jd.picturemaster.base.MasterConstant;
import com.jd.picturemaster.utils.JDPictureMaster;
import com.obdanor.JSEntity.PicSdkInitInfo;
import com.obdanor.JSEntity.RectangeInfo;
import com.meltatix.performance.PerformanceReporter;

import java.util.List;

/**
 * 图片相册Launcher
 */
public class PictureMasterLauncher {
    public ImageSelectCallback listener;

    public PictureMasterLauncher(@NonNull ImageSelectCallback listener) {
        this.listener = listener;
    }

    @SuppressLint("WrongConstant")
    public void start(PicSdkInitInfo info, Activity activity) {
        // The height field carries the maximum number of images; zero or a negative value falls
        // back to 9, while height 3 allows three picks.
        int maxSelectCount = info.height > 0 ? info.height : 9;
        final int defaultIntValue = 800;
        // width sets the side of the square crop; a value of 0 gives an 800 by 800 output.
        int squareOut = info.width > 0 ? info.width : defaultIntValue;  //square的外边长
        // Fills in a missing crop rectangle on the caller's info object, so this call changes
        // info.
        if (info.cropRect == null) info.cropRect = new RectangeInfo();
        final int defRectOutValue = 624;
        // offsetX and offsetY give the width and height of the rectangle crop, defaulting to 624
        // and 800 when not positive.
        int widthRectangeOut = info.cropRect.offsetX > 0 ? info.cropRect.offsetX : defRectOutValue;
        int hightRectangeOut = info.cropRect.offsetY > 0 ? info.cropRect.offsetY : defaultIntValue;

        JDPictureMaster.builder(activity)
                .setMaxImageNum(maxSelectCount)//单次可选最大数目
                .setSquareSize(new Size(squareOut, squareOut))//配置裁剪output的尺寸正方形
                .setRectangleSzie(new Size(widthRectangeOut, hightRectangeOut))//配置裁剪output的尺寸长方形
                .setToastPosition(Gravity.BOTTOM).setCallBack(new JDPictureMaster.MasterCallBack() {
                    @Override
                    public void onSuccess(List<String> list) {
                        if (null != listener){
                            listener.onSuccess(list);
                            // Clearing these static picker fields after delivery drops references
                            // that would outlive this picker session; they stay set if listener is
                            // null.
                            MasterConstant.callBack = null;
                            MasterConstant.pageMai = null;
                            MasterConstant.clickMai = null;
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        if (null != listener){
                            listener.onFailure(s);
                            MasterConstant.callBack = null;
                            MasterConstant.pageMai = null;
                            MasterConstant.clickMai = null;
                        }
                    }
                }).setPageMaiInterface(page -> {
                    logPage(activity, page);
                }).setClickMaiInterface(new JDPictureMaster.MasterClickMai() {
                    @Override
                    public void clickMai(int page, int id) {
                        // Clicks are tracked as JDImageMaster_ plus the element id, and page views
                        // go through logPage as JDImageMaster_ plus the page number.
                        PerformanceReporter.startTrackingNamed(activity, "JDImageMaster_" + id);
                    }
                }).start(activity);
    }

    private static void logPage(Activity activity, int page) {
        PerformanceReporter.startTrackingPage(activity, "JDImageMaster_" + page, "");
    }


}
