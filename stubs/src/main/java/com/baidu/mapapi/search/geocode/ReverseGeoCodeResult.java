// Stand-in for the Baidu Map Search SDK: ReverseGeoCodeResult, built from an Android Address (null when none).
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.SDKInitializer;

public class ReverseGeoCodeResult {

    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(Address address) {
        addressDetail = address == null ? null : new AddressComponent(address);
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /**
     * The parts of an address; a part Android does not know is "", as in the SDK.
     */
    public static class AddressComponent {
        public final String city;
        public final String district;
        public final String street;
        public final String streetNumber;

        AddressComponent(Address address) {
            city = orEmpty(SDKInitializer.cityOf(address));
            district = orEmpty(address.getSubLocality());
            street = orEmpty(address.getThoroughfare());
            streetNumber = orEmpty(address.getSubThoroughfare());
        }

        private static String orEmpty(String s) {
            return s == null ? "" : s;
        }
    }
}
