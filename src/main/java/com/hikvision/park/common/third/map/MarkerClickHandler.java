/*
 * Sends the extra info of a tapped marker that is not the selected one to host.restoreState, and
 * returns true to claim every tap on a marker.
 */
package com.hikvision.park.common.third.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickHandler implements BaiduMap.OnMarkerClickListener {

    final BaiduMapHelper owner;

    MarkerClickHandler(BaiduMapHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (owner.selectedMarker != marker && owner.host != null) {
            owner.host.restoreState(marker.getExtraInfo());
        }
        return true;
    }

}
