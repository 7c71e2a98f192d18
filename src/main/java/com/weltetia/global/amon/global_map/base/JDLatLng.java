/*
 * Holds a latitude/longitude pair that can be sent through a Parcel and turned into the Google or
 * Huawei map LatLng types. The coordinate constructor normalizes its input. The Parcel constructor
 * reads the two doubles back unchanged, in the same latitude-then-longitude order that
 * writeToParcel writes them. Equality compares both fields with Double.compare, and hashCode uses
 * the same fields.
 */
package com.weltetia.global.amon.global_map.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public class JDLatLng implements Parcelable {

    /**
     * Latitude
     */
    public double latitude;

    /**
     * Longitude
     */
    public double longitude;

    public JDLatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public JDLatLng(double latitude, double longitude) {
        if ((-180.0 > longitude) || (longitude >= 180.0)) {
            // Wraps longitude into [-180, 180). For 190: (10 % 360 + 360) % 360 - 180 = -170. The
            // added 360 handles Java's negative remainder, so -190 gives (-10 + 360) % 360 - 180 =
            // 170.
            this.longitude = ((((longitude - 180.0) % 360.0) + 360.0) % 360.0) - 180.0;
        } else {
            this.longitude = longitude;
        }
        // Latitude is clamped, not wrapped, so 95 becomes 90 and -100 becomes -90.
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
    }

    public static final Parcelable.Creator<JDLatLng> CREATOR = new Creator<JDLatLng>() {
        @Override
        public JDLatLng createFromParcel(Parcel in) {
            return new JDLatLng(in);
        }

        @Override
        public JDLatLng[] newArray(int size) {
            return new JDLatLng[Math.max(size, 0)];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof JDLatLng)) return false;
        JDLatLng latLng = (JDLatLng) obj;
        return Double.compare(latLng.latitude, this.latitude) == 0 &&
                Double.compare(latLng.longitude, this.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }

    @Override
    public final String toString() {
        return "latitude: " + latitude + " longitude: " + longitude;
    }


    public LatLng getGoogleLatLng() {
        return new LatLng(this.latitude, this.longitude);
    }

    public com.huawei.hms.maps.model.LatLng getHuaweiLatLng() {
        return new com.huawei.hms.maps.model.LatLng(this.latitude, this.longitude);
    }
}
