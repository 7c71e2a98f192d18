package com.weltetia.global.amon.global_map.common;

/**
 * Spherical math helpers used by {@link JDMapUtils}.
 */
class JDMathUtils {

    /**
     * Wraps an angle in degrees into [-180, 180).
     */
    static double wrap(double degrees) {
        return mod(degrees + 180, 360) - 180;
    }

    static double mod(double x, double m) {
        return ((x % m) + m) % m;
    }

    /**
     * Haversine: sin(x/2)^2.
     */
    static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /**
     * Inverse haversine.
     */
    static double arcHav(double x) {
        return 2 * Math.asin(Math.sqrt(x));
    }

    /**
     * Haversine of the distance on the unit sphere between two points (radians).
     */
    static double havDistance(double lat1, double lat2, double dLng) {
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }
}
