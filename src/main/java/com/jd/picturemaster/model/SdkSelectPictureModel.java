/*
 * Builds the folder list for the picture picker. loadImage queries external MediaStore images on
 * the background handler, filters them and wraps them as Image objects, then reverses them so the
 * newest added comes first. splitFolder groups them by parent directory, and the result goes to
 * DataCallback. compressImages runs a batch compression of the chosen images and forwards either
 * the result or the error message to the listener.
 */
package com.jd.picturemaster.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.jd.picturemaster.base.BaseMvpModel;
import com.jd.picturemaster.entry.Folder;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.utils.StringUtils;
import com.jd.picturemaster.utils.compress.BatchCompressCallback;
import com.jd.picturemaster.utils.compress.CompressImgUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SdkSelectPictureModel extends BaseMvpModel {

    public interface DataCallback {
        void onSuccess(ArrayList<Folder> folders);
    }

    public void loadImage(final Context context, final boolean isChoosePng, final DataCallback callback) {
        getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DATE_ADDED,
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.MIME_TYPE,
                        MediaStore.Images.ImageColumns.SIZE
                };
                ContentResolver contentResolver = context.getContentResolver();
                // Sorted by DATE_ADDED ascending, which the reverse below turns into newest first.
                Cursor c = contentResolver.query(u, projection, null, null, MediaStore.Images.Media.DATE_ADDED);
                ArrayList<Image> images = new ArrayList<>();
                // A null cursor yields an empty list, so the callback still receives the
                // all-images folder.
                if (c != null) {
                    while (c.moveToNext()) {
                        // Columns are looked up by name on each row; only DISPLAY_NAME, SIZE, DATA
                        // and MIME_TYPE are read.
                        String name = c.getString(c.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        int size = c.getInt(c.getColumnIndex(MediaStore.Images.Media.SIZE));
                        String path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
                        String mime = c.getString(c.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                        boolean isPng = false;
                        // A MIME type ending in png or PNG, such as image/png, marks the picture
                        // as PNG; other mixes of case do not.
                        if (!TextUtils.isEmpty(mime) && (mime.endsWith("PNG") || mime.endsWith("png"))) {
                            isPng = true;
                        }
                        // Files of 1024 bytes or less are dropped. In PNG mode only PNG entries
                        // are kept; otherwise every entry is kept unless its extension is exactly
                        // downloading.
                        if (size > 1024) {
                            if (isChoosePng) {
                                if (isPng) {
                                    Image image = new Image(path,isPng);
                                    // New entries start with upload status 256 and process status
                                    // 272, the status for which uploadImage sends the original
                                    // path.
                                    image.setUploadStatus(256);
                                    image.setProcessStatus(272);
                                    image.setName(name);
                                    image.setPng(isPng);
                                    images.add(image);
                                }
                            } else {
                                if(!"downloading".equals(getExtensionName(path))){
                                    Image image = new Image(path,isPng);
                                    image.setUploadStatus(256);
                                    image.setProcessStatus(272);
                                    image.setName(name);
                                    image.setPng(isPng);
                                    images.add(image);
                                }
                            }
                        }
                    }
                    c.close();
                }
                Collections.reverse(images);
                ArrayList<Folder> folders = splitFolder(images);
                callback.onSuccess(folders);
            }
        });
    }

    /**
     * The first folder always holds the full list under the all-images name. Each image is then
     * also added to the folder named after its parent directory, created on first use, so folder
     * order follows the first appearance of each directory in the newest-first list.
     */
    private ArrayList<Folder> splitFolder(ArrayList<Image> imageList) {
        ArrayList<Folder> folders = new ArrayList<>();
        Folder defaultFolder = new Folder("全部图片", imageList);
        folders.add(defaultFolder);
        if (imageList != null && !imageList.isEmpty()) {
            int size = imageList.size();
            for (int index = 0; index < size; ++index) {
                String folderName = getFolderName(imageList.get(index).getPath());
                if (StringUtils.isNotEmptyString(folderName)) {
                    Folder folder = getFolder(folderName, folders);
                    folder.addImage(imageList.get(index));
                }
            }
        }

        return folders;
    }

    /**
     * Returns the second-last path segment, so a/Camera/x.jpg gives Camera; a path without a
     * separator, or one like /x.jpg, gives an empty string, which splitFolder skips.
     */
    private static String getFolderName(String imagePath) {
        if (StringUtils.isNotEmptyString(imagePath)) {
            String[] strings = imagePath.split(File.separator);
            if (strings.length >= 2) {
                return strings[strings.length - 2];
            }
        }
        return "";
    }

    /**
     * 根据文件路径获取文件扩展名
     */
    private String getExtensionName(String filename) {
        // Returns the text after the last dot, or an empty string when there is no dot or the dot
        // comes last; for example, a.jpg gives jpg and a. gives nothing.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    /**
     * Linear search by exact name; a name not found appends a new empty folder to the list and
     * returns it.
     */
    private static Folder getFolder(String name, List<Folder> folders) {
        if (!folders.isEmpty()) {
            int size = folders.size();
            for (int index = 0; index < size; ++index) {
                Folder folder = folders.get(index);
                if (name.equals(folder.getName())) {
                    return folder;
                }
            }
        }

        Folder newFolder = new Folder(name);
        folders.add(newFolder);
        return newFolder;
    }

    /**
     * Same flow as SdkProcessModel.compressImages, except that launch receives false as its first
     * argument.
     */
    public void compressImages(List<Image> data, String destPath, final CompressListener listener) {
        Log.v("PictureMaster", "开始压缩======" + new Date(System.currentTimeMillis()).toString());
        CompressImgUtil.build().loadList(data).setTargetDir(destPath).setCompressListener(new BatchCompressCallback() {
            @Override
            public void onSuccess(List<Image> data) {
                listener.onSuccess(data);
                Log.v("PictureMaster", "压缩完成======" + new Date(System.currentTimeMillis()).toString());
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e.getMessage());
            }

            @Override
            public void onStart() {

            }
        }).launch(false, false);
    }
}
