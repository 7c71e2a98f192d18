/*
 * Holds a gesture's name and its content string and parcels both in a fixed order, name first,
 * then content. Within this class, the fields are assigned only by the Parcel constructor.
 */
package com.obdanor.login.usercenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手势口令
 */
public class Gesutre implements Parcelable {
    private String gestureName;
    private String gestureContent;

    public Gesutre() {
    }

    /**
     * Must read name then content, mirroring writeToParcel. If the order is swapped, the two
     * strings come back exchanged.
     */
    protected Gesutre(Parcel in) {
        gestureName = in.readString();
        gestureContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gestureName);
        dest.writeString(gestureContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Gesutre> CREATOR = new Creator<Gesutre>() {
        @Override
        public Gesutre createFromParcel(Parcel in) {
            return new Gesutre(in);
        }

        @Override
        public Gesutre[] newArray(int size) {
            return new Gesutre[size];
        }
    };
}
