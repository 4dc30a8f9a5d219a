// Stand-in for the Baidu Map SDK: MyLocationConfiguration, how the location layer is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
