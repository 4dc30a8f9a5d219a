/*
 * On map load, zooms to the current fix if one exists, and otherwise clears locationKnown so that
 * LocationUpdateHandler recenters on the first fix.
 */
package com.hikvision.park.common.third.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;

class MapLoadedHandler implements BaiduMap.OnMapLoadedCallback {

    final BaiduMapHelper owner;

    MapLoadedHandler(BaiduMapHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onMapLoaded() {
        MyLocationData locData = owner.mapView.getMap().getLocationData();
        if (locData != null) {
            owner.animateToWithZoom(locData.latitude, locData.longitude);
        } else {
            owner.locationKnown = false;
        }
    }

}
