/*
 * Records each non-null fix from the SDK into MapLocationManager's static last position and
 * address, where getLastLatLng and getLastAddress read them; a null fix keeps the previous values.
 */
package com.hikvision.park.common.third.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

final class LocationReceiver implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapLocationManager.lastLatLng = latLng;
            MapLocationManager.lastAddress = location.getAddress();
        }
    }

}
