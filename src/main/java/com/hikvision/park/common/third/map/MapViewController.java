/*
 * Contract for the controller side of a map screen: binding a TextureMapView, adding, selecting,
 * updating and clearing markers keyed by Integer id with Bitmap icons and Bundle data, lifecycle
 * calls, location tracking, reverse geocoding and camera moves. It pairs with MapViewHost, which
 * receives the results.
 */
package com.hikvision.park.common.third.map;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.mapapi.map.TextureMapView;

public interface MapViewController<T extends MapViewHost> {
    void bindMapView(TextureMapView mapView);

    void addMarker(double lat, double lng, Bitmap icon, Bundle bundle, Integer markerId);

    void selectMarker(Integer markerId, Bitmap bitmap);

    void unselectMarker(Integer markerId, Bitmap bitmap);

    boolean isSelected(int markerId);

    void updateMarker(Integer markerId, Bitmap bitmap, Bundle bundle);

    Bundle getBundle(Integer markerId);

    Bundle getMarkerInfoAt(int markerId);

    void clearMarkers();

    void resume();

    void pause();

    void destroy();

    void initLocation();

    void navigateToSelected();

    void startLocation();

    void stopLocation();

    void reverseGeoCode(double lat, double lng);

    void moveCenter(double lat, double lng);

    void zoomBy(float factor);

    Bundle getSelectedInfo();

    void moveToMyLocation();

}
