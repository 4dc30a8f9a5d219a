// Stand-in for the Baidu Map Search SDK: GeoCodeResult (forward geocoding, which no caller asks for).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {

    private GeoCodeResult() {
    }
}
