// Stand-in for the Baidu Map SDK: Overlay, something added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {

    /**
     * The map holding it; null once the map is cleared.
     */
    BaiduMap map;
}
