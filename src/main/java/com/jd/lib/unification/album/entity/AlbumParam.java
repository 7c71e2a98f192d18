package com.jd.lib.unification.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the album, passed to it as the extra "albumParam".
 */
public class AlbumParam implements Parcelable {

    /**
     * Camera entry: 0 none, 1 video only, 2 photo only, 3 photo and video.
     */
    public int cameraOrVideoAction = 0;
    /**
     * Media listed: 0 pictures and videos, 1 pictures only, 2 videos only.
     */
    public int loadCameraOrVideo = 0;
    /**
     * Most items that can be picked.
     */
    public int canSelectMediaCount = 9;
    /**
     * Video editor: 0 none, otherwise the editor function plus one.
     */
    public int videoEditorAction = 0;
    /**
     * Longest and shortest video in seconds (decimal strings).
     */
    public String videoMaxTime = "15";
    public String videoMinTime = "3";
    public boolean needEditorPic = false;
    public boolean showAnimatePic = false;
    public boolean isUseSystemAlbum = false;
    public boolean isUsePreviewPage = false;
    /**
     * Items already picked, shown as selected.
     */
    public List<LocalMedia> selectedMedia;
    public int cropShape = 0;
    public int cropCircleRadius = 0;
    public int cropRectX = 0;
    public int cropRectY = 0;
    public String coverImagePath;
    public boolean isCoverImageBg = false;
    /**
     * Cameras offered: 0 both, 1 back only, 2 front only.
     */
    public int cameraSupport = 0;
    /**
     * Camera opened first: 0 back, 1 front.
     */
    public int initCamera = 0;

    public AlbumParam() {
    }

    protected AlbumParam(Parcel in) {
        cameraOrVideoAction = in.readInt();
        loadCameraOrVideo = in.readInt();
        canSelectMediaCount = in.readInt();
        videoEditorAction = in.readInt();
        videoMaxTime = in.readString();
        videoMinTime = in.readString();
        needEditorPic = in.readByte() != 0;
        showAnimatePic = in.readByte() != 0;
        isUseSystemAlbum = in.readByte() != 0;
        isUsePreviewPage = in.readByte() != 0;
        ArrayList<LocalMedia> selected = in.createTypedArrayList(LocalMedia.CREATOR);
        selectedMedia = selected;
        cropShape = in.readInt();
        cropCircleRadius = in.readInt();
        cropRectX = in.readInt();
        cropRectY = in.readInt();
        coverImagePath = in.readString();
        isCoverImageBg = in.readByte() != 0;
        cameraSupport = in.readInt();
        initCamera = in.readInt();
    }

    public static final Creator<AlbumParam> CREATOR = new Creator<AlbumParam>() {
        @Override
        public AlbumParam createFromParcel(Parcel in) {
            return new AlbumParam(in);
        }

        @Override
        public AlbumParam[] newArray(int size) {
            return new AlbumParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cameraOrVideoAction);
        dest.writeInt(loadCameraOrVideo);
        dest.writeInt(canSelectMediaCount);
        dest.writeInt(videoEditorAction);
        dest.writeString(videoMaxTime);
        dest.writeString(videoMinTime);
        dest.writeByte((byte) (needEditorPic ? 1 : 0));
        dest.writeByte((byte) (showAnimatePic ? 1 : 0));
        dest.writeByte((byte) (isUseSystemAlbum ? 1 : 0));
        dest.writeByte((byte) (isUsePreviewPage ? 1 : 0));
        dest.writeTypedList(selectedMedia);
        dest.writeInt(cropShape);
        dest.writeInt(cropCircleRadius);
        dest.writeInt(cropRectX);
        dest.writeInt(cropRectY);
        dest.writeString(coverImagePath);
        dest.writeByte((byte) (isCoverImageBg ? 1 : 0));
        dest.writeInt(cameraSupport);
        dest.writeInt(initCamera);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
