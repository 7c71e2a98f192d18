/*
 * Holds one picked picture or video: its path, duration, check state and MIME type, plus a media
 * type and a picture flag that the preview page decides on. It travels between pages as a
 * Parcelable, written and read field by field in one fixed order.
 */
package com.jd.lib.unification.album.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picture or video on the device, as picked in the album and handed back to the caller under
 * the extra "selcteMedias".
 */
public class LocalMedia implements Parcelable {

    /**
     * Media type of a picture.
     */
    public static final int TYPE_PICTURE = 1;
    /**
     * Media type of a video.
     */
    public static final int TYPE_VIDEO = 2;

    private String path;
    /**
     * Video length in milliseconds, 0 for pictures.
     */
    private long duration;
    private boolean isChecked;
    private String pictureType;
    /**
     * type and isPicture start as a picture; only setPictureType with a video MIME type or the two
     * setters change them, and setType and setPicture each move one field alone.
     */
    private int type = TYPE_PICTURE;
    private boolean isPicture = true;

    public LocalMedia() {
    }

    public LocalMedia(String path, boolean isChecked) {
        this.path = path;
        this.isChecked = isChecked;
    }

    /**
     * Assigns pictureType directly, so even a "video/mp4" type leaves the picture defaults; call
     * setPictureType to mark a video.
     */
    public LocalMedia(String path, long duration, boolean isChecked, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.isChecked = isChecked;
        this.pictureType = pictureType;
    }

    protected LocalMedia(Parcel in) {
        // Reads in exactly the order writeToParcel writes; a new field must go at the same place
        // in both.
        path = in.readString();
        duration = in.readLong();
        isChecked = in.readByte() != 0;
        pictureType = in.readString();
        type = in.readInt();
        isPicture = in.readByte() != 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(duration);
        // Booleans go as one byte, 1 or 0, since the constructor reads them back with readByte()
        // != 0.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(pictureType);
        dest.writeInt(type);
        dest.writeByte((byte) (isPicture ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPictureType() {
        return pictureType;
    }

    /**
     * Sets the MIME type; a "video/..." type also marks the media as a video.
     */
    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
        // Example: "video/mp4" sets type 2 and isPicture false, while "image/jpeg", null or empty
        // leave both as they were, so a media once marked as video stays one.
        if (!TextUtils.isEmpty(pictureType) && pictureType.startsWith("video")) {
            type = TYPE_VIDEO;
            isPicture = false;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPicture() {
        return isPicture;
    }

    public void setPicture(boolean picture) {
        isPicture = picture;
    }
}
