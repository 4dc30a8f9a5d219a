/*
 * Implements MapViewController on top of the Baidu map SDK: it owns one TextureMapView, a location
 * client, a reverse geocoder and the markers drawn on the map. Callers create it with
 * create(host), call bindMapView before any map operation, call initLocation to start fixes, and
 * forward resume, pause and destroy from their lifecycle. Map and location events go to small
 * handler classes that keep a reference to this helper, read or write its package-private fields
 * such as mapView, host, selectedLatLng, selectedMarker and locationKnown, and report back to the
 * host. Markers are tracked by caller-supplied id, together with the one marker currently
 * selected.
 */
package com.hikvision.park.common.third.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.hikvision.park.common.util.NavigationUtils;
import com.hikvision.park.yuyao.R;

import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * 地图
 */
public class BaiduMapHelper implements MapViewController {

    private static final Logger logger = Logger.getLogger(BaiduMapHelper.class);

    private final Context context;
    /**
     * Receives the route, marker and restore callbacks; each use of it is guarded by a null check.
     */
    MapViewHost host;

    /**
     * Location client.
     */
    private LocationClient locationClient;
    /**
     * 地图实例.
     */
    TextureMapView mapView;

    /**
     * 地图覆盖物.
     */
    private LinkedHashMap<Integer, Marker> markers;

    /**
     * Created in bindMapView and released in destroy; its results arrive asynchronously at
     * ReverseGeoCodeAdapter.
     */
    private GeoCoder geoCoder;

    /**
     * 当前地图中心的经度与纬度.
     */
    LatLng selectedLatLng;
    /**
     * 当前选中的Marker.
     */
    Marker selectedMarker;
    Integer selectedMarkerId;
    float mapZoom;

    /**
     * 地图加载完成时是否已有定位数据
     */
    boolean locationKnown = true;

    /**
     * 地图加载完成回调
     */
    private BaiduMap.OnMapLoadedCallback mapLoadedCallback = new MapLoadedHandler(this);

    /**
     * Feeds fixes into the map. It is registered only on the client created in initLocation().
     */
    private BDLocationListener locationListener = new LocationUpdateHandler(this);

    /**
     * 地图状态改变监听
     */
    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new MapStatusHandler(this);

    /**
     * marker 覆盖物点击事件的监听，点击覆盖物时，参数中 marker 参数返回值为点击的覆盖物
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new MarkerClickHandler(this);

    /**
     * 地图点击监听
     */
    private BaiduMap.OnMapClickListener mapClickListener = new MapClickAdapter(this);

    /**
     * 地图双击监听
     */
    private BaiduMap.OnMapDoubleClickListener mapDoubleClickListener = new MapDoubleClickAdapter(this);

    /**
     * 地图触摸监听
     */
    private BaiduMap.OnMapTouchListener mapTouchListener = new MapTouchHandler(this);

    /**
     * 位置解码监听
     */
    private OnGetGeoCoderResultListener geoCodeListener = new ReverseGeoCodeAdapter(this);

    /**
     * Instances come only from create(). markers keeps insertion order, which getMarkerInfoAt uses
     * as position.
     */
    private BaiduMapHelper(MapViewHost host) {
        this.context = host.getContext();
        this.host = host;
        markers = new LinkedHashMap<>();
    }

    public static BaiduMapHelper create(MapViewHost host) {
        return new BaiduMapHelper(host);
    }

    @Override
    public void bindMapView(TextureMapView mapView) {
        // 初始化地图实例
        this.mapView = mapView;
        // Every listener is attached in this method, so none of the handlers fires before it has
        // run.
        BaiduMap baiduMap = this.mapView.getMap();
        // 隐藏缩放控件
        this.mapView.showZoomControls(false);
        // 设置logo坐标
        this.mapView.setLogoPosition(LogoPosition.logoPostionCenterBottom);
        // 禁用地图缩放手势
        baiduMap.getUiSettings().setZoomGesturesEnabled(false);
        // The location layer draws the MyLocationData set by LocationUpdateHandler with the ic_geo
        // icon. moveToMyLocation, navigateToSelected and onMapLoaded read it back.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration
                .LocationMode.NORMAL, true, BitmapDescriptorFactory
                .fromResource(R.drawable.ic_geo)));
        // Narrows the allowed range by two levels at each end of what the SDK reports. With pinch
        // zoom off, zoom changes only through zoomBy, zoomOut and animateToWithZoom, and the first
        // two clamp against these limits.
        baiduMap.setMaxAndMinZoomLevel(baiduMap.getMaxZoomLevel() - 2,
                baiduMap.getMinZoomLevel() + 2);
        // 地图状态改变监听
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        // 地图加载完成回调
        baiduMap.setOnMapLoadedCallback(mapLoadedCallback);
        // marker 覆盖物点击事件的监听，点击覆盖物时，参数中 marker 参数返回值为点击的覆盖物
        baiduMap.setOnMarkerClickListener(markerClickListener);
        // 地图点击监听
        baiduMap.setOnMapClickListener(mapClickListener);
        baiduMap.setOnMapDoubleClickListener(mapDoubleClickListener);
        // 地图触摸监听
        baiduMap.setOnMapTouchListener(mapTouchListener);
        // 初始化位置编译器
        geoCoder = GeoCoder.newInstance();
        // 设置位置编译监听
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
    }

    @Override
    public void resume() {
        checkMapView();

        // onResume
        mapView.onResume();
    }

    @Override
    public void pause() {
        checkMapView();

        // onPause
        mapView.onPause();
    }

    @Override
    public void destroy() {
        checkMapView();

        // 关闭定位
        BaiduMap baiduMap = mapView.getMap();
        // Turns off the location layer before onDestroy; the location client started by
        // initLocation is controlled separately through stopLocation.
        baiduMap.setMyLocationEnabled(false);
        // 释放位置编译器
        geoCoder.destroy();
        // onDestroy
        mapView.onDestroy();
    }


    @Override
    public void initLocation() {
        // 初始化
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationListener);
        // GPS, address and direction are all requested, with coordinates in bd09ll to match the
        // map, and setScanSpan asks for repeated fixes rather than a single one.
        LocationClientOption locationClientOption = new LocationClientOption();
        // 是否使用gps
        locationClientOption.setOpenGps(true);
        // 设置坐标类型 百度地图使用bd09ll
        locationClientOption.setCoorType("bd09ll");
        // 设置是否需要地址信息
        locationClientOption.setIsNeedAddress(true);
        // 设置是否需要方向信息.
        locationClientOption.setNeedDeviceDirect(true);
        // 设置更新频率
        locationClientOption.setScanSpan(1000);
        // 设置配置
        locationClient.setLocOption(locationClientOption);
        // 启动
        locationClient.start();
    }

    /**
     * 开始定位.
     */
    @Override
    public void startLocation() {
        // Does nothing until initLocation() has created a client.
        if (locationClient != null) {
            // start is called on an existing client whether or not it is already running, unlike
            // MapLocationManager.start.
            locationClient.start();
        }
    }

    /**
     * 结束定位.
     */
    @Override
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void reverseGeoCode(double latitude, double longtitude) {
        // Called only for its check: it ensures bindMapView ran, and so that geoCoder exists.
        checkMapView();
        // 创建反向地理编码参数
        ReverseGeoCodeOption re = new ReverseGeoCodeOption();
        // 根据参数中给出的经度和纬度进行位置编译
        re.location(new LatLng(latitude, longtitude));
        // 开始位置编译
        geoCoder.reverseGeoCode(re);
    }

    @Override
    public void clearMarkers() {
        checkMapView();
        // 释放所有覆盖物的bitmap
        for (Marker selectedMarker : markers.values()) {
            BitmapDescriptor descriptor = selectedMarker.getIcon();
            if (descriptor != null) {
                descriptor.recycle();
            }
        }
        markers.clear();
        // 清空覆盖物
        mapView.getMap().clear();
        // 置空当前选择的覆盖物
        selectedMarker = null;
    }

    @Override
    public void moveToMyLocation() {
        checkMapView();

        // Location data exists only after LocationUpdateHandler has pushed a fix; before that the
        // call only logs.
        MyLocationData data = mapView.getMap().getLocationData();
        if (data == null) {
            logger.warn("Location is null");
        } else {
            animateTo(data.latitude, data.longitude);
        }
    }

    public void animateTo(double lat, double lng) {
        checkMapView();

        // Moves the camera without changing zoom or selectedLatLng, unlike moveCenter, which also
        // updates selectedLatLng and asks the host to draw a route.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
        mapView.getMap().animateMapStatus(status);
    }


    @Override
    public void moveCenter(double lat, double lng) {
        checkMapView();
        // selectedLatLng is set before the map moves, so when MapStatusHandler sees the change
        // finish at this same point it stays within its distance of 10 and does not call drawRoute
        // a second time.
        selectedLatLng = new LatLng(lat, lng);
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(selectedLatLng);
        mapView.getMap().setMapStatus(statusUpdate);
        if (host != null) {
            host.drawRoute(lat, lng);
        }
    }

    @Override
    public void addMarker(double lat, double lng, Bitmap bitmap, Bundle extraInfo, Integer markerId) {
        checkMapView();

        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(new LatLng(lat, lng))
                .extraInfo(extraInfo);
        Marker marker = (Marker) mapView.getMap().addOverlay(markerOptions);
        // Putting an id that is already present keeps that id's original place in the insertion
        // order used by getMarkerInfoAt.
        markers.put(markerId, marker);
    }

    @Override
    public void updateMarker(Integer markerId, Bitmap bitmap, Bundle extraInfo) {
        checkMapView();

        Marker marker = markers.get(markerId);
        if (marker == null) {
            logger.error("Can not find marker, id : " + markerId);
        } else {
            // The old descriptor is recycled before the new bitmap is set; an unknown id only logs
            // and changes nothing.
            BitmapDescriptor descriptor = marker.getIcon();
            if (descriptor != null) {
                descriptor.recycle();
            }
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            marker.setExtraInfo(extraInfo);
        }
    }

    @Override
    public void selectMarker(Integer markerId, Bitmap bitmap) {
        checkMapView();

        Marker marker = markers.get(markerId);
        if (marker == null) {
            logger.error("Can not find marker, id : " + markerId);
        } else {
            // Only the icon changes here; extraInfo stays as set by addMarker or updateMarker.
            BitmapDescriptor descriptor = marker.getIcon();
            if (descriptor != null) {
                descriptor.recycle();
            }
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            // The marker is raised to the top and recorded as selected. clearMarkers and
            // unselectMarker clear the selection.
            marker.setToTop();

            // 记录选中的Marker
            selectedMarker = marker;
        }
    }

    @Override
    public boolean isSelected(int markerId) {
        // Compares by reference against the Marker stored for this id.
        Marker marker = markers.get(markerId);
        return marker == selectedMarker;
    }

    @Override
    public Bundle getSelectedInfo() {
        // The Bundle given at addMarker or at the latest updateMarker.
        return selectedMarker != null ? selectedMarker.getExtraInfo() : null;
    }

    @Override
    public Bundle getBundle(Integer markerId) {
        Marker marker = markers.get(markerId);
        Bundle bundle = null;
        if (marker == null) {
            logger.error("Can not find marker, id : " + markerId);
        } else {
            bundle = marker.getExtraInfo();
        }
        return bundle;
    }

    @Override
    public Bundle getMarkerInfoAt(int pos) {
        // Position counts insertion order: with three markers, pos 2 returns the last one added,
        // and pos 3 fails this test and returns null. A negative pos never matches in the loop and
        // also ends at null.
        if (markers.size() - 1 < pos) {
            logger.error("Marker map size is smaller than pos");
            return null;
        } else {
            int index = 0;
            for (Marker marker : markers.values()) {
                if (index == pos) {
                    return marker.getExtraInfo();
                }
                index++;
            }
            return null;
        }
    }

    @Override
    public void unselectMarker(Integer markerId, Bitmap bitmap) {
        // Acts only when the given id is the marker currently selected; otherwise it just logs a
        // warning and leaves icons alone.
        if (selectedMarker != null && selectedMarker == markers.get(markerId)) {
            BitmapDescriptor descriptor = selectedMarker.getIcon();
            if (descriptor != null) {
                descriptor.recycle();
            }
            selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            selectedMarker = null;
        } else {
            logger.warn("No selected marker exist");
        }
    }

    public void animateToWithZoom(double lat, double lng) {
        checkMapView();

        // Zoom level 15 is fixed here; the load and location handlers use this for the first
        // centering on the user's location.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15);
        mapView.getMap().animateMapStatus(status);
    }

    public void zoomOut(float refinedZoomLevel) {
        checkMapView();

        // 获取当前的缩放级别
        float mapZoom = mapView.getMap().getMapStatus().zoom;
        // 获取最小缩放级别
        float minZoom = mapView.getMap().getMinZoomLevel();
        // Nothing happens at or below the minimum. Otherwise the target is clamped: at zoom 12
        // with a minimum of 6, a step of 2 gives 10, while a step of 8 gives 4, which is raised to
        // 6. The map recenters on selectedLatLng as it zooms.
        if (mapZoom <= minZoom) {
            return;
        }
        // 如果缩小后的级别不大于最小缩放级别则使用最小缩放级别
        float targetZoom = mapZoom - refinedZoomLevel > minZoom ? mapZoom - refinedZoomLevel : minZoom;
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(selectedLatLng, targetZoom);
        mapView.getMap().animateMapStatus(status);
    }

    @Override
    public void zoomBy(float refinedZoomLevel) {
        checkMapView();

        // 获取当前的缩放级别
        float mapZoom = mapView.getMap().getMapStatus().zoom;
        // 获取最大缩放级别
        float maxZoom = mapView.getMap().getMaxZoomLevel();
        // Mirror of zoomOut: at zoom 17 with a maximum of 19, a step of 1 gives 18 and a step of 3
        // is cut to 19.
        if (mapZoom >= maxZoom) {
            return;
        }
        // 如果放大后的级别不小于最大缩放级别则使用最大缩放级别
        float targetZoom = mapZoom + refinedZoomLevel < maxZoom ? mapZoom + refinedZoomLevel : maxZoom;
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(selectedLatLng, targetZoom);
        mapView.getMap().animateMapStatus(status);
    }

    @Override
    public void navigateToSelected() {
        checkMapView();

        // The start point is the location-layer fix, and the destination is the selected marker's
        // title and position; without either one the method logs and returns.
        LatLng start = getCurrentLatLng();
        if (start == null) {
            logger.error("Can not get user location.");
            return;
        }
        if (selectedMarker == null) {
            logger.error("Can not get destination location.");
            return;
        }
        NavigationUtils.openNavigation(context, context.getString(R.string.self_location),
                start.latitude, start.longitude, selectedMarker.getTitle(),
                selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude);
    }

    private void checkMapView() {
        // Throws NullPointerException before bindMapView has run.
        com.google.common.base.Preconditions.checkNotNull(mapView);
    }

    /**
     * 获取当前位置的Lat Lng坐标.
     */
    private LatLng getCurrentLatLng() {
        MyLocationData locationData = mapView.getMap().getLocationData();
        // Returns null until the location layer has received a fix.
        return locationData == null ? null : new LatLng(locationData.latitude, locationData.longitude);
    }

}
