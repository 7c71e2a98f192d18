/*
 * Carries the camera and recorder page settings from a caller such as AlbumConfig to that page as
 * one Parcelable. Recording limits are in seconds and cut limits in milliseconds; AlbumConfig sets
 * both pairs together, so videoMaxTime(15) gives recordMaxTime 15 and cutMaxTime 15000.
 */
package com.jd.lib.unification.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of the camera / video recorder page, passed as the extra "videoParam".
 */
public class VideoParam implements Parcelable {

    /**
     * Longest and shortest recording in seconds.
     */
    public int recordMaxTime = 15;
    public int recordMinTime = 3;
    /**
     * 0 video only, 1 photo and video, 2 photo only.
     */
    public int recordFunctionControl = 1;
    /**
     * 0 photo, 1 video: the mode the page opens in.
     */
    public int recordCurrentState = 1;
    /**
     * needEditor and editorFunctionControl are carried as set; AlbumConfig does not touch them, so
     * they stay false and 0 unless a caller sets the fields.
     */
    public boolean needEditor = false;
    public int editorFunctionControl = 0;
    /**
     * Cut limits in milliseconds.
     */
    public long cutMaxTime = 15000L;
    public long cutMinTime = 3000L;
    public boolean needEditorPic = false;
    /**
     * The crop and cover fields carry the same set of settings as AlbumParam, under the same
     * names.
     */
    public int cropShape = 0;
    public int cropCircleRadius = 0;
    public int cropRectX = 0;
    public int cropRectY = 0;
    public String coverImagePath;
    public boolean isCoverImageBg = false;
    public int cameraSupport = 0;
    public int initCamera = 0;

    public VideoParam() {
    }

    /**
     * Each read matches the type and place of its write in writeToParcel: ints, longs for the cut
     * limits, strings and byte-encoded booleans; reordering or skipping one shifts every later
     * field.
     */
    protected VideoParam(Parcel in) {
        recordMaxTime = in.readInt();
        recordMinTime = in.readInt();
        recordFunctionControl = in.readInt();
        recordCurrentState = in.readInt();
        needEditor = in.readByte() != 0;
        editorFunctionControl = in.readInt();
        cutMaxTime = in.readLong();
        cutMinTime = in.readLong();
        needEditorPic = in.readByte() != 0;
        cropShape = in.readInt();
        cropCircleRadius = in.readInt();
        cropRectX = in.readInt();
        cropRectY = in.readInt();
        coverImagePath = in.readString();
        isCoverImageBg = in.readByte() != 0;
        cameraSupport = in.readInt();
        initCamera = in.readInt();
    }

    public static final Creator<VideoParam> CREATOR = new Creator<VideoParam>() {
        @Override
        public VideoParam createFromParcel(Parcel in) {
            return new VideoParam(in);
        }

        @Override
        public VideoParam[] newArray(int size) {
            return new VideoParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordMaxTime);
        dest.writeInt(recordMinTime);
        dest.writeInt(recordFunctionControl);
        dest.writeInt(recordCurrentState);
        dest.writeByte((byte) (needEditor ? 1 : 0));
        dest.writeInt(editorFunctionControl);
        dest.writeLong(cutMaxTime);
        dest.writeLong(cutMinTime);
        dest.writeByte((byte) (needEditorPic ? 1 : 0));
        dest.writeInt(cropShape);
        dest.writeInt(cropCircleRadius);
        dest.writeInt(cropRectX);
        dest.writeInt(cropRectY);
        // writeString accepts null, so an unset cover path comes back as null.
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
