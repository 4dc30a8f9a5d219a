package com.hikvision.park.common.third.baidumap;

import android.os.Bundle;

/**
 * @ClassName: IMapControlBridge
 * @Description: 第三方地图系统控制桥
 *
 **/
public interface IMapControlBridge<T extends IBaseMapController> {

    /**
     * 点击选中Marker的回调
     *
     * @param bundle Marker附加数据
     */
    void onMarkerClick(Bundle bundle);

    /**
     * 地图中心发生改变
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    void onMapCenterDragged(double latitude, double longitude);

    /**
     * 地理逆编码
     *
     * @param locality 城市
     * @param detail 具体地址
     */
    void onGetReverseGeoCoderResult(String locality, String detail);

    /**
     * 当前地图缩放级别
     *
     * @param level 缩放级别
     */
    void onMapZoomChanged(int level);

    /**
     * 用户重定位
     *
     * @param latitude 用户当前位置纬度
     * @param longitude 用户当前位置经度
     */
    void onUserLocationChanged(double latitude, double longitude);

    /**
     * 地图点击
     *
     * @param latitude 点击点纬度
     * @param longitude 点击点经度
     */
    void onMapClick(double latitude, double longitude);
}
