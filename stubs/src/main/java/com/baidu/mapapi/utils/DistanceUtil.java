// Stand-in for the Baidu Map SDK: DistanceUtil, distances in metres (Android's own ellipsoid formula).
package com.baidu.mapapi.utils;

import android.location.Location;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {

    /**
     * -1 when a point is missing, as in the SDK.
     */
    public static double getDistance(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return -1;
        }
        float[] result = new float[1];
        Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, result);
        return result[0];
    }
}
