/*
 * Describes one item of browsable content (type, list position, path, width, duration, title,
 * description and bounds) so it can be passed between components in a Parcel. writeToParcel and
 * the Parcel constructor handle the fields in the same order, and CREATOR rebuilds single
 * instances and arrays from parcels.
 */
package com.meltatix.imagebrowse.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * @Description 图片内容实体
 **/
public class ImageContent implements Parcelable {

    /**
     * These are the values stored in the type field.
     */
    public static int TYPE_IMAGE = 1;
    public static int TYPE_VIDEO = 2;
    public static int TYPE_AUDIO = 3;

    public int type;// 内容类型
    public int index;//在整个内容列表中位置
    public String path;
    public int width;
    public long duration;//视频时长
    public String title;
    public String description;//视频描述
    public Rect bounds;

    public ImageContent() {
    }

    public ImageContent(String path, int type) {
        this.type = type;
        this.path = path;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, so any change on one
     * side needs the same change on the other.
     */
    protected ImageContent(Parcel in) {
        type = in.readInt();
        index = in.readInt();
        path = in.readString();
        width = in.readInt();
        duration = in.readLong();
        title = in.readString();
        description = in.readString();
        // A null bounds written by writeParcelable comes back as null here.
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<ImageContent> CREATOR = new Creator<ImageContent>() {
        public ImageContent readContent(Parcel source) {
            return new ImageContent(source);
        }

        public ImageContent[] newContentArray(int size) {
            return new ImageContent[size];
        }

        @Override
        public ImageContent createFromParcel(Parcel source) {
            return readContent(source);
        }

        @Override
        public ImageContent[] newArray(int size) {
            return newContentArray(size);
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(index);
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeLong(duration);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(bounds, flags);
    }
}
