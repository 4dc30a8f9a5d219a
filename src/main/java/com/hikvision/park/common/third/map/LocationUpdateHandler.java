/*
 * Pushes each location fix into the map's location layer, tells the host to mark it, and recenters
 * once when the map loaded before any fix existed.
 */
package com.hikvision.park.common.third.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

/**
 * Implementation of {@link BDLocationListener}.
 */
class LocationUpdateHandler implements BDLocationListener {

    final BaiduMapHelper owner;

    LocationUpdateHandler(BaiduMapHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && owner.mapView != null) {
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            owner.mapView.getMap().setMyLocationData(locData);

            if (owner.host != null) {
                owner.host.addMarker(location.getLatitude(), location.getLongitude());
            }

            // locationKnown is false only when MapLoadedHandler found no fix at load; the first
            // fix then zooms to the user and flips it back, so later fixes do not move the map.
            if (!owner.locationKnown) {
                owner.locationKnown = true;
                owner.animateToWithZoom(locData.latitude, locData.longitude);
            }
        }
    }

}
