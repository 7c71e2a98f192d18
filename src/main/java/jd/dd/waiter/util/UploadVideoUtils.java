package jd.dd.waiter.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Reads what a video message needs from a local video file: its first frame saved as a JPEG
 * thumbnail beside the file, the thumbnail's size, the format (file extension), the file size and
 * the duration in milliseconds.
 */
public class UploadVideoUtils {

    /** What a video message carries about its file. */
    public static class VideoInfo {
        public String thumbnailPath;
        public int thumbnailWidth;
        public int thumbnailHeight;
        public String format;
        public long size;
        public long duration;
    }

    /**
     * @return the file's info, or null when the file is missing or no frame can be read from it
     */
    public static VideoInfo createVideoInfo(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            VideoInfo info = new VideoInfo();
            File thumbnail = new File(file.getParentFile(), file.getName() + ".thumb.jpg");
            FileOutputStream out = new FileOutputStream(thumbnail);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            info.thumbnailPath = thumbnail.getAbsolutePath();
            info.thumbnailWidth = frame.getWidth();
            info.thumbnailHeight = frame.getHeight();
            int dot = file.getName().lastIndexOf('.');
            info.format = dot < 0 ? "" : file.getName().substring(dot + 1).toLowerCase();
            info.size = file.length();
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.duration = TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
            return info;
        } catch (Exception e) {
            LogUtils.e("UploadVideoUtils", "no video info of " + filePath + ": " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
