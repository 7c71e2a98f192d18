/*
 * Holds an x and y offset as a Parcelable. The private Parcel constructor reads offsetX then
 * offsetY, matching the write order in writeToParcel, and CREATOR is the only path outside the
 * class for building one from a Parcel.
 */
package com.obdanor.JSEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class RectangeInfo implements Parcelable {

    public int offsetX;
    public int offsetY;

    /**
     * Leaves both offsets at 0.
     */
    public RectangeInfo() {}

    private RectangeInfo(Parcel in) {
        offsetX = in.readInt();
        offsetY = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RectangeInfo> CREATOR = new Creator<RectangeInfo>() {
        @Override
        public RectangeInfo createFromParcel(Parcel in) {
            return new RectangeInfo(in);
        }

        @Override
        public RectangeInfo[] newArray(int size) {
            return new RectangeInfo[size];
        }
    };
}
