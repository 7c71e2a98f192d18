/*
 * Launches the system gallery for images, videos or both, then turns the returned Intent into
 * LocalMedia entries. startSystemAlbumForResult builds the pick request from AlbumParam. Once the
 * caller gets the activity result, parseData reads either the single data Uri or each ClipData
 * item. getPathByUri sends each Uri, by document authority or scheme, to getPath, which queries
 * the content resolver for the file path and MIME type. A file Uri skips the query and is typed
 * from the file itself. Uris that resolve to null are dropped, so the list can be shorter than the
 * user's selection.
 */
package com.jd.lib.unification.album.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

/**
 *    图片、视频获取工具，调用系统图库
 *
 */

public class SystemAlbumUtils {

    /**
     * 打开系统相册
     * @param activity activity
     * @param albumParam 入参
     * @param requestCode  request code
     */
    public static void startSystemAlbumForResult(Activity activity, AlbumParam albumParam, int requestCode){
        // With no activity there is nothing to start the picker from, so the call does nothing.
        if (activity==null){
            return;
        }
        Intent intent=new Intent();
        // This default is what is requested when albumParam is null.
        String typeString="image/*";//获取图片或视频或全部
        if (albumParam!=null) {
            if (albumParam.loadCameraOrVideo == 0) {
                //魅族手机无法使用同时选择图片和视频的功能，所以只选择图片
                String brand = Build.MANUFACTURER;
                // An empty manufacturer string counts as non-Meizu, so both image and video types
                // are requested.
                if( TextUtils.isEmpty(brand) || !brand.toLowerCase().contains("meizu")){
                    typeString="image/* video/*";
                }
            } else if (albumParam.loadCameraOrVideo == 1) {
                typeString="image/*";
            } else {
                typeString="video/*";
            }
            // Multi-select is only asked for when more than one item may be chosen; the picker may
            // still return one item through getData, which parseData handles.
            if(albumParam.canSelectMediaCount>1){
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            }
        }
        // The data Uri always points at the image table even for video requests; the MIME type
        // string is what narrows or widens the choice.
        intent.setDataAndType( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, typeString);
        // ACTION_PICK is tried first; if starting it throws, for example when no activity handles
        // it, the same intent is retried as ACTION_GET_CONTENT, and a failure there is not caught.
        try {
            intent.setAction(Intent.ACTION_PICK);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 解析图库传回的数据
     * @param context
     * @param intent
     * @return ArrayList<LocalMedia>
     */
    public static ArrayList<LocalMedia> parseData(Context context, Intent intent){
        // A null intent gives null, while an intent with nothing resolvable gives an empty list,
        // so callers must handle both.
        if (intent==null){
            return null;
        }
        ArrayList<LocalMedia> mediaList=new ArrayList<>();
        LocalMedia media;
        if (intent != null) {
            // A single selection arrives as the data Uri and takes priority; the ClipData is only
            // read when getData is null.
            if (intent.getData() != null) {
                Uri fileUri = intent.getData();
                media=getPathByUri( context, fileUri );
                if(media!=null){
                    mediaList.add(media);
                }
            }else{
                // ClipData is read only on KitKat and above; on older versions a multi-select
                // result with no data Uri gives an empty list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    ClipData clipData=intent.getClipData();
                    if(clipData!=null){
                        int itemCount=  clipData.getItemCount();
                        if(itemCount>0){
                            for(int i = 0; i<itemCount; i++){
                                Uri fileUri=clipData.getItemAt(i).getUri();
                                media=getPathByUri( context, fileUri );
                                if(media!=null){
                                    mediaList.add(media);
                                }
                            }
                        }
                    }
                }
            }
        }
        return mediaList;
    }

    /**
     * 通过uri获取LocalMedia
     * @param uri
     * @return
     */
    private static LocalMedia getPathByUri(Context context, Uri uri) {
        LocalMedia media=null;
        if (uri != null) {
            //如果是document类型的uri,通过document id处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // A media document id has the form "type:number", so "video:42" gives id "42"
                    // and selection "_id=42".
                    String id = documentId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    // Only the "video" prefix picks the video table; every other prefix is looked
                    // up in the image table.
                    Uri mediaUri = "video".equals(documentId.split(":")[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    media = getPath(context, mediaUri, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // A download document id that does not parse as a long is resolved through the
                    // document uri itself.
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                        media = getPath(context, contentUri, null);
                    } catch (NumberFormatException e) {
                        media = getPath(context, uri, null);
                    }
                } else {
                    media = getPath(context, uri, null);
                }

            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                //如果是content类型的uri
                media = getPath(context, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                //如果是file类型的uri,直接获取图片路径即可
                String filePath = uri.getPath();
                // The MIME string and the picture or video type both follow
                // PictureMimeType.isVideo, and only two MIME values are used here.
                boolean mineVideo= PictureMimeType.isVideo(new File(filePath) );
                media=new LocalMedia(filePath,0,true, mineVideo ? "video/mp4" : "image/jpeg");
                int mediaType=LocalMedia.TYPE_PICTURE;
                boolean isPicture=true;
                if(mineVideo){
                    mediaType=LocalMedia.TYPE_VIDEO;
                    isPicture=false;
                }
                media.setType(mediaType);
                media.setPicture(isPicture);
            } else {//其他类型的uri
                media = getPath(context, uri, null);
            }
        }
        return media;
    }


    private static  LocalMedia getPath(Context context, Uri uri, String selection) {
        LocalMedia localMedia=null;
        String filePath=null;
        String path = null;
        // Only the file path and MIME type columns are requested, so the result carries no size or
        // date.
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.MIME_TYPE
                 };
        // A null cursor, a missing DATA column or an empty result all throw inside the try below
        // and end in a null return.
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, null);
        try{
            int path_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(path_index);
            filePath=path;
        }catch (Exception e){
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            return localMedia;
        }
        // A row whose path column is null gives no entry, because LocalMedia needs a path.
        if (filePath == null) {
            cursor.close();
            return localMedia;
        }
        localMedia=new LocalMedia(filePath,true);
        String pictureType="image/jpeg";
        try {
            // If the MIME column can't be read, the type is rebuilt from the file extension, so
            // "a.png" gives "image/png"; a name with no dot keeps "image/jpeg".
            pictureType=cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
            localMedia.setPictureType(pictureType);
        }catch (Exception e){
            if(!TextUtils.isEmpty(pictureType)){
                String[]arrays=filePath.split("\\.");
                if(arrays!=null&&arrays.length>1){
                    pictureType="image/"+arrays[arrays.length-1];
                }
            }
        }
        cursor.close();
        // The type is set again after the catch so that the extension-based value is also stored.
        localMedia.setPictureType(pictureType);
        // The picture flag comes from the file itself, not from the queried MIME type.
        boolean mineVideo=PictureMimeType.isVideo(new File(filePath));
        localMedia.setPicture(!mineVideo);
        return localMedia;
    }
}
