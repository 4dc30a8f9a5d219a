/*
 * Callbacks a map screen implements so that controller-side code can report taps, locations,
 * routes and geocoded addresses back to it.
 */
package com.hikvision.park.common.third.map;

import android.content.Context;
import android.os.Bundle;

public interface MapViewHost<T extends MapViewController> {
    Context getContext();

    void setLocation(double lat, double lng);

    void addPoint(double lat, double lng);

    void addMarker(double lat, double lng);

    void drawRoute(double lat, double lng);


    void showInfo(String city, String address);

    void restoreState(Bundle bundle);
}
