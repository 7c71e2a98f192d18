package com.jd.lib.unification.album.filter.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.weltetia.common.DimensionUtil;

/**
 * Encoding settings of recorded videos and the turning of camera pictures.
 */
public class VideoUtil {

    /**
     * @return bit rate for the size: 5 bits per pixel per second at 30 fps, at most 4 Mbit/s
     */
    public static int getVideoBitRate(int width, int height) {
        long rate = (long) width * height * 5;
        return (int) Math.min(rate, 4L * 1024 * 1024);
    }

    /**
     * @return the frame rate to record at, or -1 for the device default
     */
    public static int getFramRate() {
        return 30;
    }

    /**
     * Turns a camera picture upright; for a square photo, cuts the square shown on screen
     * ({@code squareWidth} wide, {@code marginTop} from the top of the preview).
     */
    public static Bitmap toTurn(Context context, Bitmap bitmap, int degree, boolean isSquare, int squareWidth, int marginTop) {
        if (bitmap == null) {
            return null;
        }
        Bitmap turned = bitmap;
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (!isSquare || squareWidth <= 0) {
            return turned;
        }
        int screenWidth = context instanceof Activity ? DimensionUtil.getScreenWidth((Activity) context)
                : DimensionUtil.getScreenWidth(context);
        float scale = (float) turned.getWidth() / Math.max(1, screenWidth);
        int side = Math.min(Math.round(squareWidth * scale), Math.min(turned.getWidth(), turned.getHeight()));
        int left = Math.max(0, (turned.getWidth() - side) / 2);
        int top = Math.min(Math.max(0, Math.round(marginTop * scale)), turned.getHeight() - side);
        return Bitmap.createBitmap(turned, left, top, side, side);
    }
}
