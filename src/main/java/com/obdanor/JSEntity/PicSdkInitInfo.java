/*
 * Carries a width and height as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same order, width then height, because a Parcel hands values back by position.
 */
package com.obdanor.JSEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class PicSdkInitInfo implements Parcelable {

    public int width;
    public int height;
    public RectangeInfo cropRect;

    protected PicSdkInitInfo(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PicSdkInitInfo() {}

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a Parcel.
     */
    public static final Creator<PicSdkInitInfo> CREATOR = new Creator<PicSdkInitInfo>() {
        @Override
        public PicSdkInitInfo createFromParcel(Parcel in) {
            return new PicSdkInitInfo(in);
        }

        @Override
        public PicSdkInitInfo[] newArray(int size) {
            return new PicSdkInitInfo[size];
        }
    };
}
