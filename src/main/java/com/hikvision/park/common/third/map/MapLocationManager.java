/*
 * Keeps one location client, shared by all instances through static fields and separate from the
 * one in BaiduMapHelper. init replaces any earlier client, and start and requestLocation act only
 * in the matching started state. LocationReceiver stores each fix in lastLatLng and lastAddress
 * for the getters.
 */
package com.hikvision.park.common.third.map;

import android.content.Context;

import com.baidu.location.Address;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

/**
 * 位置信息管理
 */
public class MapLocationManager {

    private static LocationClient locationClient;
    static LatLng lastLatLng;
    static Address lastAddress;

    private static BDLocationListener locationListener = new LocationReceiver();

    /**
     * 初始化定位环境.
     */
    public void init(Context context) {
        // An earlier client is stopped and detached, so the shared LocationReceiver is fed by one
        // client only.
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            locationClient.unRegisterLocationListener(locationListener);
        }
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /**
     * 开始定位.
     */
    public void start() {
        // Checking isStarted keeps a second start from being issued to a running client.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    /**
     * 请求位置.
     */
    public void requestLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.requestLocation();
        }
    }

    /**
     * 停止定位.
     */
    public void stop() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            // Once a running client is stopped it is dropped, so start does nothing until init is
            // called again; the last position and address stay readable.
            locationClient = null;
        }
    }

    /**
     * 返回最后获取成功的位置信息.
     */
    public LatLng getLastLatLng() {
        return lastLatLng;
    }

    /**
     * 返回地址信息.
     * <pre>
     *     {@link LocationClientOption#setIsNeedAddress(boolean)}必须设置为true
     * </pre>
     *
     * @return 地址信息
     */
    public Address getLastAddress() {
        return lastAddress;
    }

}
