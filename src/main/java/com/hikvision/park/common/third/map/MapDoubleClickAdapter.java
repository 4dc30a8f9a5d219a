/*
 * Forwards a double tap on the Baidu map, as latitude and longitude, to the owning helper's host
 * through addPoint. Nothing happens when no host is set.
 */
package com.hikvision.park.common.third.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

class MapDoubleClickAdapter implements BaiduMap.OnMapDoubleClickListener {
    final BaiduMapHelper owner;

    MapDoubleClickAdapter(BaiduMapHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onMapDoubleClick(LatLng latLng) {
        if (owner.host != null) {
            owner.host.addPoint(latLng.latitude, latLng.longitude);
        }
    }
}
