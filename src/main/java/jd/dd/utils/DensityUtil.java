/*
 * Converts between dp and pixels and maps view coordinates up the view tree. It also caches screen
 * size, density and status bar height in static fields. initDensity fills the cache. Until it
 * runs, width, height and status bar height read 0 and density reads 2. dip2px, px2dip and
 * getScreenMetrics read live display metrics from the given Context instead of the cache.
 */
package jd.dd.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.DimenRes;

import java.lang.reflect.Field;

import jd.dd.DDApp;

/**
 * 用作计算px和dip
 *
 */

public class DensityUtil {
    private static int sStatusBarHeight;
    private static int sScreenWidth;
    private static int sScreenHeight;
    /**
     * Fallback used by getDensity until initDensity stores the real density.
     */
    private static float sDensity = 2f;

    public static int dip2px(Context context, float dip) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to nearest. For example, 10 dip at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dip * metrics.density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Rounds the same way: 28 px at density 2.75 gives 10.18 + 0.5, which truncates to 10 dip.
        return (int) (px / metrics.density + 0.5f);
    }

    /**
     * Translate view coordinates to another view coordinate.
     */
    public static float getDescendantCoordRelativeToSelf(View descendant, int[] ancestorCoord) {
        // ancestorCoord is both input and output. It starts as a point in descendant's own
        // coordinates and is overwritten with that point in the coordinates of the topmost View.
        float[] r = new float[2];
        r[0] = ancestorCoord[0];
        r[1] = ancestorCoord[1];
        Matrix m = descendant.getMatrix();
        // The view's transform matrix applies its scale, rotation and translation before its
        // layout offset is added.
        m.mapPoints(r);
        float ratio = 1.0f * descendant.getScaleX();
        r[0] += descendant.getLeft();
        r[1] += descendant.getTop();
        ViewParent parent = descendant.getParent();
        // The walk stops at the first parent that is not a View, which ends the mapping at the
        // root of the view tree.
        while (parent != null && parent instanceof View) {
            View parentView = (View) parent;
            parentView.getMatrix().mapPoints(r);
            ratio *= parentView.getScaleX();
            // Scroll is subtracted only for parents. For example, a point (10,10) in a child at
            // left 20 and top 30, inside an untransformed parent at top 100 scrolled by 50, maps
            // to (30,90).
            r[0] += parentView.getLeft() - parentView.getScrollX();
            r[1] += parentView.getTop() - parentView.getScrollY();
            parent = parentView.getParent();
        }
        ancestorCoord[0] = Math.round(r[0]);
        ancestorCoord[1] = Math.round(r[1]);
        // The product of every scaleX on the path, which is 1.0 when nothing is scaled.
        return ratio;
    }

    /**
     * 获取屏幕信息
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        return new Point(w_screen,h_screen);
    }

    public static int getWidthPixels() {
        return sScreenWidth;
    }

    public static int getHeightPixels() {
        return sScreenHeight;
    }

    public static float getDensity() {
        return sDensity;
    }


    /**
     * Returns null and leaves the cache unchanged when resources is null.
     */
    public static DisplayMetrics initDensity(Resources resources){
        if (resources == null) {
            return null;
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
        sDensity = dm.density;
        // Only the four reflective exceptions are caught. On any of them the status bar height
        // keeps its previous value, which is 0 if it was never set, and any other exception
        // reaches the caller.
        try {
            // 通过反射读取系统状态栏高度资源
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds the resource id, which is read as text and then parsed back to an
            // int.
            int x = Integer.parseInt(field.get(obj).toString());
            sStatusBarHeight = resources.getDimensionPixelSize(x);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return dm;
    }


    public static int getStatusBarHeight(){
        return sStatusBarHeight;
    }


    public static int px(@DimenRes int resId){
        // Reads the dimension from the application's resources, so no Context is needed, and
        // rounds it to whole pixels.
        return DDApp.getApplication().getResources().getDimensionPixelSize(resId);
    }
}
