package jd.dd.waiter.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.waiter.AppPreference;

/**
 * Finds the newest photo on the device, so that the chat can offer to send a picture the user
 * has just taken. Each photo is offered once: the path last offered is remembered.
 */
public class RecentlyPhotoUtils {

    private static final String TAG = "RecentlyPhotoUtils";
    private static final String KEY_LAST_PATH = "recently_photo_last_path";
    /** A photo counts as new for this long after it was added. */
    private static final long NEW_PHOTO_SECONDS = 60;

    /** The newest image of the media store. */
    public static class FileItem {
        public String filePath;
        /** When it was added, in seconds since the epoch. */
        public long dateAdded;
    }

    /** The newest image, or null when there is none or it cannot be read. */
    public static FileItem getRecentlyPhotoId(Context context) {
        if (context == null) {
            return null;
        }
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            FileItem item = new FileItem();
            item.filePath = cursor.getString(0);
            item.dateAdded = cursor.getLong(1);
            return item;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The photo was added within the last minute. */
    public static boolean isNewPhoto(FileItem item) {
        if (item == null) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;
        return now - item.dateAdded <= NEW_PHOTO_SECONDS;
    }

    public static boolean equalsLastPath(String path) {
        return TextUtils.equals(path, AppPreference.getString(DDApp.getApplication(), KEY_LAST_PATH, null));
    }

    public static void saveLastPath(String path) {
        AppPreference.putString(DDApp.getApplication(), KEY_LAST_PATH, path);
    }
}
