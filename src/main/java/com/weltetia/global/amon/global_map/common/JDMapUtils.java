/*
 * Static helpers shared by the Google and Huawei map back ends. They detect which mobile services
 * exist and pick a default map type from that, check whether system location is on, and convert
 * between JDLatLng and each SDK's LatLng. They also do spherical geometry on a sphere of
 * EARTH_RADIUS, order points around a center, and render drawables or views into bitmaps. The
 * geometry builds in layers: computeHeading supplies the sort key for the polygon ordering, and
 * distances, interpolation and sort tie-breaks all go through computeAngleBetween and the
 * haversine helpers of JDMathUtils.
 */
package com.weltetia.global.amon.global_map.common;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.weltetia.global.amon.global_map.base.JDLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class JDMapUtils {

    /**
     * Check HMS available
     */
    public static boolean isHmsAvailable(Context context) {
        boolean res = false;
        try {
            if (context != null) {
                int result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
                // A status of 0 is the success code; any other status, a null context or a thrown
                // exception leaves the result false.
                res = (result == 0);
            }
        } catch (Exception ex) {
        }
        // ContentValues.TAG is reused here only as a log tag string.
        Log.i(ContentValues.TAG, "isHmsAvailable: " + res);
        return res;
    }

    /**
     * Check GMS available
     */
    public static boolean isGmsAvailable(Context context) {
        boolean res = false;
        try {
            if (context != null) {
                int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                // As with the Huawei check, only a 0 status counts as available, and a null
                // context or exception gives false.
                res = (result == 0);
            }
        } catch (Exception ex) {
        }
        Log.i(ContentValues.TAG, "isGmsAvailable: " + res);
        return res;
    }

    /**
     * check the system's location whether is available
     *
     * @param context context
     * @return boolean
     */
    @SuppressLint("NewApi")
    public static boolean isLocationEnabled(Context context) {
        boolean res = false;
        try {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            // From Android P the LocationManager answers directly; older versions read the
            // LOCATION_MODE setting, which defaults to off when absent, so any mode other than off
            // counts as enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null && locationManager.isLocationEnabled()) {
                    res = true;
                }
            } else {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
                res = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * GMS is checked first, so a device offering both services gets 2; HMS alone gives 1 and
     * neither gives 0.
     */
    public static int getDefaultMapType(Context context) {
        int res = 0;
        if (isGmsAvailable(context)) {
            res = 2;
        } else if (isHmsAvailable(context)) {
            res = 1;
        }
        return res;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        try {
            int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
            int height = drawable.getIntrinsicHeight();
            // Opaque drawables need no alpha, so they use the 2-byte RGB_565 format; all others
            // keep alpha with ARGB_8888.
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;         // 取 drawable 的颜色格式
            // Drawables without an intrinsic size report -1, which makes createBitmap throw, so
            // the method returns null; a null drawable ends the same way.
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
            Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
            // Drawing uses the bounds, so they must cover the whole bitmap; this also changes the
            // drawable's own bounds.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);      // 把 drawable 内容画到画布中
            return bitmap;
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Orders points by their heading from the center so that, joined in order, the edges sweep
     * once around it without crossing; for example headings 90, 0 and 45 come out as 0, 45, 90. A
     * null list returns null, and a null center throws.
     */
    public static List<JDLatLng> getNoCrossPolygonByLocation(List<JDLatLng> jdPoints, JDLatLng jdLatLng) {
        if (jdPoints == null)
            return null;

        List<JDLatLng> res = null;
        int len = jdPoints.size();
        List<LatLngWarp> tmpList = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            JDLatLng latLng = jdPoints.get(i);
            // Points exactly equal to the center are dropped because they have no defined heading;
            // other duplicates are kept.
            if (latLng.longitude != jdLatLng.longitude || latLng.latitude != jdLatLng.latitude) {
                tmpList.add(new LatLngWarp(latLng, computeHeading(jdLatLng, jdPoints.get(i))));
            }
        }

        Collections.sort(tmpList, new Comparator<LatLngWarp>() { //依据相对中心点的方位角排序
            @Override
            public int compare(LatLngWarp o1, LatLngWarp o2) {
                // Points with the same heading are ordered by their distance from the center,
                // so collinear points still get a direction.
                if (o1.angle == o2.angle) {
                    return Double.compare(
                            computeAngleBetween(jdLatLng.getGoogleLatLng(), o1.latLng.getGoogleLatLng()),
                            computeAngleBetween(jdLatLng.getGoogleLatLng(), o2.latLng.getGoogleLatLng()));
                }
                // Distinct angles never compare as equal, so only true heading ties reach the
                // distance tie-break above.
                return o1.angle > o2.angle ? 1 : -1;
            }
        });

        // Unwraps the sorted entries, so the result holds the caller's original point objects.
        Iterator<LatLngWarp> iterator = tmpList.iterator();
        res = new ArrayList<>();
        while (iterator.hasNext()) {
            LatLngWarp latLngWarp = iterator.next();
            res.add(latLngWarp.latLng);
        }
        return res;
    }

    /**
     * The clz argument picks the SDK type: a Google or Huawei LatLng class gives converted points,
     * any other class gives an empty list, and null entries or a null list are skipped; each
     * unchecked cast matches because clz was compared first.
     */
    public static <T> List<T> jdPoints2LatLng(List<JDLatLng> jdPoints, Class<T> clz) {
        List<T> points = new ArrayList<>();
        if (jdPoints != null) {
            for (int i = 0; i < jdPoints.size(); i++) {
                JDLatLng jdLatLng = jdPoints.get(i);
                if (jdLatLng != null) {
                    if (clz == LatLng.class) {
                        points.add((T) jdLatLng.getGoogleLatLng());
                    } else if (clz == com.huawei.hms.maps.model.LatLng.class) {
                        points.add((T) jdLatLng.getHuaweiLatLng());
                    }
                }
            }
        }
        return points;
    }

    /**
     * google latlng -> jdlatlng
     *
     * @param googlePoints googlemap points
     * @return points
     */
    public static List<JDLatLng> googleLatLng2JDPoints(List<LatLng> googlePoints) {
        List<JDLatLng> jdPoints = new ArrayList<>();
        // A null list throws here; null entries inside it are skipped.
        for (int i = 0; i < googlePoints.size(); i++) {
            LatLng googleLatLng = googlePoints.get(i);
            if (googleLatLng != null) {
                jdPoints.add(new JDLatLng(googleLatLng.latitude, googleLatLng.longitude));
            }
        }
        return jdPoints;
    }

    /**
     * huawei latlng -> jdlatlng
     *
     * @param huaweiPoints huaweimap points
     * @return points
     */
    public static List<JDLatLng> huaweiLatLng2JDPoints(List<com.huawei.hms.maps.model.LatLng> huaweiPoints) {
        List<JDLatLng> jdPoints = new ArrayList<>();
        // A null list throws here; null entries are skipped, so the result may be shorter than the
        // input.
        for (int i = 0; i < huaweiPoints.size(); i++) {
            com.huawei.hms.maps.model.LatLng huaweiLatLng = huaweiPoints.get(i);
            if (huaweiLatLng != null) {
                jdPoints.add(new JDLatLng(huaweiLatLng.latitude, huaweiLatLng.longitude));
            }
        }
        return jdPoints;
    }

    /**
     * Initial great-circle bearing in degrees, measured clockwise from north: from (0,0) to (0,1),
     * y = sin(1°) and x = 0, so atan2 gives 90°, due east, before JDMathUtils.wrap is applied.
     */
    public static double computeHeading(JDLatLng from, JDLatLng to) {
        final double fromLat = Math.toRadians(from.latitude);
        final double fromLng = Math.toRadians(from.longitude);
        final double toLat = Math.toRadians(to.latitude);
        final double toLng = Math.toRadians(to.longitude);
        final double dLng = toLng - fromLng;
        final double heading = Math.atan2(
                Math.sin(dLng) * Math.cos(toLat),
                Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(dLng));
        return JDMathUtils.wrap(Math.toDegrees(heading));
    }

    /**
     * Returns the LatLng which lies the given fraction of the way between the
     * origin LatLng and the destination LatLng.
     *
     * @param from     The LatLng from which to start.
     * @param to       The LatLng toward which to travel.
     * @param fraction A fraction of the distance to travel.
     * @return The interpolated LatLng.
     */
    public static LatLng interpolate(LatLng from, LatLng to, double fraction) {
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double toLat = Math.toRadians(to.latitude);
        double toLng = Math.toRadians(to.longitude);
        double cosFromLat = Math.cos(fromLat);
        double cosToLat = Math.cos(toLat);

        double angle = computeAngleBetween(from, to);
        double sinAngle = Math.sin(angle);
        // Small sinAngle occurs for nearly equal points and also for nearly antipodal ones, where
        // the angle is close to π and the weights below would divide by almost zero.
        if (sinAngle < 1E-6) {
            // Fall back to linear interpolation when the points are nearly coincident.
            return new LatLng(
                    from.latitude + (to.latitude - from.latitude) * fraction,
                    from.longitude + fraction * (to.longitude - from.longitude));
        }

        // Spherical interpolation weights: fraction 0 gives a = 1 and b = 0, returning from;
        // fraction 1 returns to; at 0.5 both equal sin(angle/2)/sin(angle).
        double a = Math.sin((1 - fraction) * angle) / sinAngle;
        double b = Math.sin(fraction * angle) / sinAngle;

        // Both points are blended as unit-sphere Cartesian vectors and the result is turned back
        // into latitude and longitude with atan2.
        double x = a * cosFromLat * Math.cos(fromLng) + b * cosToLat * Math.cos(toLng);
        double y = a * cosFromLat * Math.sin(fromLng) + b * cosToLat * Math.sin(toLng);
        double z = a * Math.sin(fromLat) + b * Math.sin(toLat);

        double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
        double lng = Math.atan2(y, x);
        return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
    }

    /**
     * Returns the angle between two LatLngs, in radians. This is the same as the distance
     * on the unit sphere.
     */
    static double computeAngleBetween(LatLng from, LatLng to) {
        return distanceRadians(
                Math.toRadians(from.latitude), Math.toRadians(from.longitude),
                Math.toRadians(to.latitude), Math.toRadians(to.longitude));
    }

    /**
     * Returns the angle between two LatLngs, in radians. This is the same as the distance
     * on the unit sphere.
     */
    private static double distanceRadians(
            double lat1, double lng1, double lat2, double lng2) {
        // Latitudes go in separately and longitudes only as their difference, so the result does
        // not depend on where the longitude origin lies.
        return JDMathUtils.arcHav(JDMathUtils.havDistance(lat1, lat2, lng1 - lng2));
    }

    /********
     * Compute the distance between two points using the "haversine" formula.
     *
     * @param from The first point.
     * @param to   The second point.
     * @return Distance between the two points in meters.
     */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        // The radian angle times the sphere radius gives the arc length, so the result is in the
        // same unit as EARTH_RADIUS.
        return computeAngleBetween(from, to) * EARTH_RADIUS;
    }

    /********
     * Radius of the earth in meters.
     */
    static final double EARTH_RADIUS = 6371009;

    /**
     * Compute offset from source to destination / latlng
     *
     * @param from          source/start point
     * @param distance      a distance
     * @param distanceHeing a heading which point to destination
     * @return JDLatLng
     */
    public static JDLatLng computeOffsetByJDLatLng(JDLatLng from, double distance, double distanceHeing) {
        // Distance is in meters and heading in degrees clockwise from north. From (0,0), 111,195 m
        // at heading 0 gives a distance of about 0.01745 rad, sinLat = sin(0.01745) and dLng = 0,
        // which lands at (1,0).
        double distanceRadians = distance / EARTH_RADIUS;
        double headingRadians = Math.toRadians(distanceHeing);
        double fromLatRadians = Math.toRadians(from.latitude);
        double fromLngRadians = Math.toRadians(from.longitude);
        double cosDistance = Math.cos(distanceRadians);
        double sinDistance = Math.sin(distanceRadians);
        double sinFromLat = Math.sin(fromLatRadians);
        double cosFromLat = Math.cos(fromLatRadians);
        double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(headingRadians);
        double dLng = Math.atan2(
                sinDistance * cosFromLat * Math.sin(headingRadians),
                cosDistance - sinFromLat * sinLat);
        // The longitude is not wrapped, so an offset across the antimeridian can give values
        // beyond ±180.
        return new JDLatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLngRadians + dLng));
    }


    public static Bitmap makeBitmap(View view) {
        if (view != null) {
            try {
                // UNSPECIFIED lets the view take whatever size it wants, since it has no parent to
                // constrain it.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //测量使用指定MeasureSpec的视图
                view.measure(w, h);
                //视图的估量宽度和高度。
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();

                //将该视图放置在具有指定范围的画布中
                view.layout(0, 0, width, height);
                //分配一个具有指定widthand高度大小的bitmap
                Bitmap bmp = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                // Clearing to transparent keeps areas the view does not paint see-through.
                bmp.eraseColor(Color.TRANSPARENT);
                Canvas canvas = new Canvas(bmp);
                //将视图的内容渲染到画布上。
                view.draw(canvas);
                return bmp;
            } catch (Exception ex) {
                Log.e(ContentValues.TAG, ex.getMessage());
            }
        }
        // Reached for a null view or any failure, including a zero measured size that makes
        // createBitmap throw, so callers always get a bitmap, never null.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    /**
     * Rounds to the nearest pixel for non-negative values: 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28. If the density cannot be read, a scale of 1 is used.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = 1;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
        }
        return (int) (dpValue * scale + 0.5f);
    }

    public void getSouthEastPoint() {

    }

    /**
     * Pairs a point with its heading from the center so the sort can order on the heading and
     * still return the original point.
     */
    static class LatLngWarp {

        public JDLatLng latLng;

        public double angle;

        public LatLngWarp(JDLatLng latLng, double angle) {
            this.latLng = latLng;
            this.angle = angle;
        }
    }
}
