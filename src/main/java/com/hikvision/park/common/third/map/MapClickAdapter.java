/*
 * Forwards a single tap on the Baidu map to the owning helper's host as a new location.
 */
package com.hikvision.park.common.third.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickAdapter implements BaiduMap.OnMapClickListener {
    final BaiduMapHelper owner;

    MapClickAdapter(BaiduMapHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Taps on points of interest are not handled here.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The host can be absent; the tap is then dropped.
        if (owner.host != null) {
            owner.host.setLocation(latLng.latitude, latLng.longitude);
        }
    }
}
