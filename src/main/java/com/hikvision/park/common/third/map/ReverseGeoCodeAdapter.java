/*
 * Receives Baidu geocoder results and passes reverse-geocoded addresses to the owning helper's
 * host. Forward geocoding results are ignored.
 */
package com.hikvision.park.common.third.map;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ReverseGeoCodeAdapter implements OnGetGeoCoderResultListener {
    final BaiduMapHelper owner;

    ReverseGeoCodeAdapter(BaiduMapHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A missing result or missing address detail ends the call silently.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
            return;
        }
        ReverseGeoCodeResult.AddressComponent detail = reverseGeoCodeResult.getAddressDetail();
        if (owner.host != null) {
            // The address is district, street and street number joined with no separator. For
            // example, parts "A", "B" and "12" become "AB12".
            owner.host.showInfo(detail.city, detail.district + detail.street + detail.streetNumber);
        }
    }
}
