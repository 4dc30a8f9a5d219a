/*
 * Watches for the map to stop moving and asks the host to redraw its route when the new center is
 * more than 10 away from selectedLatLng, as measured by DistanceUtil.
 */
package com.hikvision.park.common.third.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

class MapStatusHandler implements BaiduMap.OnMapStatusChangeListener {

    final BaiduMapHelper owner;

    MapStatusHandler(BaiduMapHelper owner) {
        this.owner = owner;
    }

    /**
     * 地图状态改变开始时调用
     *
     * @param mapStatus 地图状态
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    /**
     * 地图状态改变开始时调用
     *
     * @param mapStatus 地图状态
     * @param i         地图改变标识
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    /**
     * 地图状态改变中调用
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * 地图状态改变结束时调用。
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LatLng currentLatLng = mapStatus.target;
        // Both branches store the new center, so the test compares against the last finished
        // position: several small pans, each within 10, never trigger drawRoute even if together
        // they travel farther.
        if (owner.selectedLatLng == null ||
                DistanceUtil.getDistance(currentLatLng, owner.selectedLatLng) > 10) {
            owner.selectedLatLng = currentLatLng;
            if (owner.host != null) {
                owner.host.drawRoute(currentLatLng.latitude, currentLatLng.longitude);
            }

        } else {
            owner.selectedLatLng = currentLatLng;
        }
    }
}
