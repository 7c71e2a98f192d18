/*
 * Keeps a view's height equal to the bottom edge of the window's visible frame, so the view
 * shrinks when a soft keyboard covers part of the window. A global layout listener calls
 * adjustHeight on every layout pass. adjustHeight writes the new bottom into the view's layout
 * params only when it changed. hasNavigationBar is a separate static check.
 */
package com.jd.thjmworkstation.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * 布局变化时，将内容视图高度调整为窗口可见区域的底部位置（如软键盘弹出时）
 */
public class ScreenLayoutHelper {
    private View contentView;
    private int lastHeight;
    private ViewGroup.LayoutParams layoutParams;

    /**
     * The helper is not stored anywhere; the listener registered on the view keeps it reachable.
     */
    public static void attach(View activity) {
        new ScreenLayoutHelper(activity);
    }

    private ScreenLayoutHelper(View activity) {
        contentView = activity;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustHeight();
                    }
                });
        // The params are read once, at attach time, so the view must already have layout params
        // when attach is called.
        layoutParams  = contentView.getLayoutParams();
    }

    private void adjustHeight() {
        int currentHeight = getVisibleFrameBottom();
        // lastHeight starts at 0. The guard stops the layout pass triggered by requestLayout from
        // looping, because that pass sees the same bottom. Example: the bottom is 1920 and a
        // keyboard covers 800, so the next pass sets the height to 1120.
        if (currentHeight != lastHeight) {
            layoutParams.height = currentHeight;
            contentView.requestLayout();
            lastHeight = currentHeight;
        }
    }

    private int getVisibleFrameBottom() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    /*
     * 判断是否显示虚拟导航栏：
     * 先读取系统配置 config_showNavigationBar，再以系统属性 qemu.hw.mainkeys 覆盖
     */
    public static boolean hasNavigationBar(Context context){
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean isExist=identifier > 0 ? resources.getBoolean(identifier):false;
        try {
            Class c=Class.forName("android.os.SystemProperties");
            Method m=c.getMethod("get",String.class);
            String navBarOverride=(String) m.invoke(c,"qemu.hw.mainkeys");
            if("1".equals(navBarOverride)){
                isExist=false;
            }else if("0".equals(navBarOverride)){
                isExist=true;
            }
        }catch (Exception e){

        }
        return isExist;
    }
}
