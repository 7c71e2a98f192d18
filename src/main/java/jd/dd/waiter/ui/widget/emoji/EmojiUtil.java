/*
 * Image helpers for custom emojis. getFirstFrame downloads a GIF and renders its first frame to a
 * bitmap, and saveBitmap writes a bitmap as a timestamp-named JPEG in the emoji directory.
 * checkAndSaveEmoji re-encodes a local image with a JPEG quality chosen from its size in MB, which
 * formatSize computes. Failures are logged; the methods return null or an empty string instead of
 * throwing.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jd.dd.utils.FileUtils;
import jd.dd.waiter.util.LogUtils;

public class EmojiUtil {

    /**
     * Unit selectors for formatSize; checkAndSaveEmoji uses only MB.
     */
    public static final int SIZE_TYPE_KB = 1;
    public static final int SIZE_TYPE_MB = 2;
    public static final int SIZE_TYPE_GB = 3;

    /**
     * get the first frame of a gif
     * If the return is null, means get the first frame of url failed
     */
    public static Bitmap getFirstFrame(String url){
        // Stays null if anything below throws, which is how callers detect failure.
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            URL uri = new URL(url);
            is = ((HttpURLConnection) uri.openConnection()).getInputStream();
            Movie movie = Movie.decodeStream(is);
            int w = movie.width();
            int h = movie.height();
            // Only negative sizes fall back to 480; a size of 0 reaches createBitmap unchanged.
            if (w < 0) {
                w = 480;
            }
            if (h < 0) {
                h = 480;
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Draws the frame at the Movie's current time, which for a freshly decoded Movie is
            // its start.
            movie.draw(canvas, 0, 0);
            canvas.save();
        } catch (Exception  e) {
            LogUtils.e("emojiutil",e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {

                }
            }
        }
        return bitmap;
    }


    /**
     * save the emoji linked bitmap to local
     */
    public static String saveBitmap(Context context, Bitmap bitmap){
        return saveBitmap(context,bitmap,100);
    }

    /**
     * save bitmap to local
     *
     * @param quality - the value is <p>
     *                0 - compress for smallest size <p>
     *                100 - compress for max quality
     * @return the saved file path, or an empty string if saving failed
     */
    public static String saveBitmap(Context context, Bitmap bitmap, int quality){
        String savePath = FileUtils.getEmojiFileDir(context).getAbsolutePath() + "/";
        // Names are unique only per millisecond: "emoji" plus the current time in ms plus ".jpg".
        String fileName = "emoji" + System.currentTimeMillis() + ".jpg";
        savePath = savePath + fileName;
        FileOutputStream fos = null;
        File file = new File(savePath);
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            // Always JPEG, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (Exception e) {
            LogUtils.e("EmojiUtil",e.getMessage());
            // An empty string tells callers the save failed.
            savePath = "";
        } finally {
            try {
                // If opening the stream failed, fos is null here and the resulting exception is
                // only printed.
                fos.flush();
                fos.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return savePath;
    }

    public static String checkAndSaveEmoji(Context context, String res){
        // Returns an empty string for an empty path, a missing file or a read error.
        String filePath = "";
        if (TextUtils.isEmpty(res)){
            return filePath;
        }
        File file = new File(res);
        if (!file.exists()){
            return filePath;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // available() on a local file stream gives its length, turned into MB with two
            // decimals.
            double fileSize = formatSize(fis.available(),EmojiUtil.SIZE_TYPE_MB);
            int quality = 100;
            // Up to 0.5 MB keeps 100, under 2 MB gives 80, under 5 MB 60, otherwise 30; a
            // 1,572,864-byte file is 1.5 MB and gets 80.
            if (fileSize > 0.5){
                if (fileSize < 2){
                    quality = 80;
                } else if (fileSize < 5){
                    quality = 60;
                } else {
                    quality = 30;
                }
            }
            // available() consumes nothing, so decoding still starts at the beginning of the file.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            filePath = EmojiUtil.saveBitmap(context, bitmap,quality);
        } catch (IOException e){
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /**
     * Get file size by type
     *
     * @param sizeType SIZE_TYPE_KB - KB
     *                 SIZE_TYPE_MB - MB
     *                 SIZE_TYPE_GB - GB
     */
    private static double formatSize(long size, int sizeType) {
        // fixed symbols so the formatted value can always be parsed back
        DecimalFormat format = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // An unknown sizeType returns 0.
        double fileSize = 0;
        switch (sizeType) {
            case SIZE_TYPE_KB:
                // "#.00" rounds to two decimals and drops a leading zero: 525,000 bytes in MB is
                // 0.5007, formatted ".50", parsed to 0.5, which does not pass the 0.5 threshold
                // above.
                fileSize = Double.valueOf(format.format(size / 1024d));
                break;
            case SIZE_TYPE_MB:
                fileSize = Double.valueOf(format.format(size / 1048576d));
                break;
            case SIZE_TYPE_GB:
                fileSize = Double.valueOf(format.format(size / 1073741824d));
                break;
            default:
                break;
        }
        return fileSize;
    }
}
