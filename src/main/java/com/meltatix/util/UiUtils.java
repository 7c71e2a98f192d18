/*
 * Groups UI helpers: intents that host a fragment class by name, animated trailing dots on a
 * TextView, a loading view, a delayed touch-area expansion, throttled click streams and tablet
 * detection. isTablet requires both a large physical diagonal and a large configured screen
 * layout, and treats any exception as not a tablet.
 */
package com.meltatix.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jm.sdk.R;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;

import io.reactivex.Observable;

import net.frakbot.jumpingbeans.JumpingBeans;

import java.util.concurrent.TimeUnit;

public class UiUtils {

    @Deprecated
    public static Intent newFragmentIntent(Context context, String fragClz, String title) {
        Intent intent = new Intent(context, JMSimpleFragmentActivity.class);
        intent.putExtra("clz", fragClz);
        intent.putExtra("title", title);
        return intent;
    }

    @Deprecated
    public static Intent newFragmentIntentWithBar(Context context, String fragClz, String title, boolean useAppCompat) {
        Intent intent = newFragmentIntent(context, fragClz, title);
        intent.putExtra("needbar", useAppCompat);
        return intent;
    }

    public static JumpingBeans startJumpingDots(TextView tv) {
        return JumpingBeans.with(tv).appendJumpingDots().build();
    }

    public static void stopJumpingDots(JumpingBeans jumping) {
        if (jumping != null)
            jumping.stopJumping();
    }

    /**
     * 获取loadingView
     */
    public static View inflateLoadingView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.jm_mq_loading_layout, parent, false);
    }

    /**
     * 扩展view点击区，具体用法 UiUtils.expandTouchArea(textView);
     */
    public static void expandTouchArea(@NonNull View view) {
        // Views without margin layout params are left as they are, since the margins set how far
        // the touch area grows.
        if(view == null) {
            return;
        }
        if(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // The update runs 400 ms later on a Handler for the calling thread, so the view's
            // position is read at that time; the calling thread needs a Looper.
            new Handler().postDelayed(() -> updateTouchDelegate(view), 400);
        }
    }

    private static void updateTouchDelegate(View v) {
        if (View.class.isInstance(v.getParent())) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            Rect outerRect = new Rect();
            outerRect.left = v.getLeft() - lp.leftMargin;
            outerRect.top = v.getTop() - lp.topMargin;
            // A new Rect starts at zero, so these additions act as plain assignment; e.g. left 10,
            // top 20, right 110 and bottom 60 with margins of 8 give (2, 12, 118, 68).
            outerRect.right += v.getRight() + lp.rightMargin;
            outerRect.bottom += v.getBottom() + lp.bottomMargin;

            // The parent holds only one TouchDelegate, so this replaces any delegate set earlier
            // for another child.
            TouchDelegate touchDelegate = new TouchDelegate(outerRect, v);
            ((View) v.getParent()).setTouchDelegate(touchDelegate);
        }
    }

    /**
     * 5秒才能点击
     */
    public static Observable<Object> throttleClicks(View view) {
        // The first click passes, and every further click within the next 5 seconds is dropped.
        return com.jakewharton.rxbinding2.view.RxView.clicks(view).throttleFirst(5, TimeUnit.SECONDS);

    }

    /**
     * 判断large layout
     */
    public static boolean hasLargeScreenLayout(Context context) {
        // The mask keeps only the size bits, so both large and xlarge layouts pass.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断large diagonal
     */
    private static boolean hasLargeDiagonal(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService
                (Context.WINDOW_SERVICE);
        assert windowManager != null;
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float dpiX = metrics.xdpi;
        float dpiY = metrics.ydpi;

        // Pixels divided by pixels per inch give inches; e.g. 1600x2560 at 320 dpi is 5 by 8
        // inches, a diagonal of about 9.43, which counts as large.
        float widthDpi = metrics.widthPixels / dpiX;
        float heightDpi = metrics.heightPixels / dpiY;
        double diagonal = Math.sqrt(Math.pow(widthDpi, 2) + Math.pow(heightDpi, 2));

        return diagonal >= 8.0;
    }

    /**
     * 是否平板
     */
    public static boolean isTablet(Context context) {
        try {
            return hasLargeDiagonal(context) && hasLargeScreenLayout(context);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
