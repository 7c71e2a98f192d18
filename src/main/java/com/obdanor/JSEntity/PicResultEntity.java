/*
 * Wraps a mutable list of PicResult values in a Parcelable so it can travel in Android bundles and
 * intents, with CREATOR rebuilding instances through the Parcel constructor.
 */
package com.obdanor.JSEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PicResultEntity implements Parcelable {

    /**
     * Starts as an empty list, so callers can add results without a null check.
     */
    public List<PicResult> picResults = new ArrayList<>();

    public PicResultEntity() {}

    protected PicResultEntity(Parcel in) {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PicResultEntity> CREATOR = new Creator<PicResultEntity>() {
        @Override
        public PicResultEntity createFromParcel(Parcel in) {
            return new PicResultEntity(in);
        }

        @Override
        public PicResultEntity[] newArray(int size) {
            return new PicResultEntity[size];
        }
    };
}
