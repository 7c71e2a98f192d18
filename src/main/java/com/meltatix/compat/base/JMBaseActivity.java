/*
 * Base activity that, in onCreate, reads the theme color, the subclass title and the screen size
 * into protected fields for subclasses to use. A single loading dialog is built lazily by
 * showLoading and then reused, and onDestroy dismisses it through dismissDialogs before the
 * framework teardown runs. onResume records the resume time and reapplies the swipe-refresh
 * colors, so a subclass must assign refreshLayout before its first resume for those colors to take
 * effect.
 */
package com.meltatix.compat.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jmworkstation.dialog.DialogUtils;
import com.jm.performance.PageInfo;
import com.jm.sdk.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * UI层基类
 */
public abstract class JMBaseActivity extends SupportActivity implements PageInfo {
    @ColorInt
    protected int themeColor;
    /**
     * 当前Activity实例
     */
    protected JMBaseActivity activity;
    protected Handler handler;
    /**
     * 屏幕高度
     */
    protected int screenHeight;
    /**
     * 屏幕宽度
     */
    protected int screenWidth;
    private long resumeTimeMillis;
    private long pauseTimeMillis;
    private long createTimeMillis;

    private ProgressDialog loadingDialog;
    private Dialog dialog;
    private String title;

    protected SwipeRefreshLayout refreshLayout;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    protected JMBaseActivity() {
        activity = this;
        resumeTimeMillis = 0;
        pauseTimeMillis = 0;
        createTimeMillis = 0;
        handler = new Handler();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeColor = getResources().getColor(R.color.jmui_0083FF);
        // getTitleText is called during onCreate, so an override must not rely on state a subclass
        // sets after super.onCreate; the default gives an empty string.
        title = getTitleText();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Pixel sizes are read only here, so they reflect the display metrics at creation time.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Acts only once a subclass has assigned refreshLayout, and applies the same color resource
     * whatever type is passed.
     */
    protected void applyRefreshColors(int type) {
        if(refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        applyRefreshColors(1);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so a showing dialog is not left attached to
        // a window that is being torn down.
        dismissDialogs();
        super.onDestroy();
    }

    public void showLoading(String message, boolean cancancelable) {
        try {
            // The dialog is built on the first call only; later calls reuse it, so a different
            // message or cancelable flag passed afterwards does not change the existing dialog.
            if (dialog == null) {
                dialog = DialogUtils.showLoadingDialog(activity, message, cancancelable);
            }
            // Show is skipped while the activity is finishing; any exception from building or
            // showing is printed and swallowed, so callers get no failure signal.
            if (dialog != null && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    protected String getTitleText(){
       return ("");
    }
}
