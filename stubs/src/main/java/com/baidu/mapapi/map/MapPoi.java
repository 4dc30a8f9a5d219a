// Stand-in for the Baidu Map SDK: MapPoi, a point of interest on the base map. The stand-in draws no base map, so
// none is ever tapped.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
