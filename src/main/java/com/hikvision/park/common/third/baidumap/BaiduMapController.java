/*
 * Wraps a Baidu MapView for a host object that is both an Android Context and an
 * IMapControlBridge. The host calls initMap first, then the lifecycle, marker, zoom and navigation
 * methods. SDK listeners report marker taps, map clicks, center moves, the first accurate location
 * fix and reverse-geocode results back through the bridge. Markers live in a LinkedHashMap keyed
 * by an Integer id, which keeps insertion order for position lookups. mSelectedMarker holds the
 * marker last chosen by selectMarker, and mCenterll holds the last known map center used by
 * zooming and by the move threshold.
 */
package com.hikvision.park.common.third.baidumap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.a.a.a_2;
import com.hikvision.park.common.helper.NaviHelper;
import com.hikvision.park.yuyao.R;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * @ClassName: BaiduMapController
 * @Description: 百度地图处理控制
 **/
public class BaiduMapController implements IBaseMapController {

    private static final Logger log = Logger.getLogger(BaiduMapController.class);
    /**
     * 地图缩放级别
     */
    private static final float SPAN_LEVEL = 15;
    /**
     * 缩放工具条单位缩放级别
     */
    public final static float ZOOM_DELTA = 0.5f;
    /**
     * 上下文
     */
    private final Context mContext;
    /**
     * 地图控制桥接
     */
    IMapControlBridge mMapBridge;
    /**
     * 地图控件
     */
    MapView mMapView;
    /**
     * 地图位移中心点
     */
    LatLng mCenterll;
    /**
     * 终点Marker
     */
    Marker mSelectedMarker;
    // 地理编码
    private GeoCoder mGeoCoder;
    /**
     * 定位
     */
    private LocationClient mLocClient;
    /**
     * 是否重定位 true:是 false:否
     */
    boolean mIsLocated = true;
    /**
     * 地图Marker管理
     */
    private LinkedHashMap<Integer, Marker> mMarkerMap;

    /**
     * The bridge must also be a Context, or this cast throws ClassCastException; the same object
     * receives every callback.
     */
    private BaiduMapController(IMapControlBridge mapBridge) {
        mContext = (Context) mapBridge;
        mMapBridge = mapBridge;
        mMarkerMap = new LinkedHashMap<>();
    }

    /**
     * 构建百度地图控制器实例
     *
     * @param mapBridge 桥接
     * @return 实例
     */
    public static BaiduMapController getInstance(IMapControlBridge mapBridge) {
        // Each call builds a new controller, so nothing is shared between instances.
        return new BaiduMapController(mapBridge);
    }

    /**
     * 初始化地图控件
     *
     * @param mapView 控件
     */
    @Override
    public void initMap(MapView mapView) {
        mMapView = mapView;
        BaiduMap map = mMapView.getMap();
        // 隐藏百度缩放控件
        mMapView.showZoomControls(false);
        // 设置Logo显示的位置
        mMapView.setLogoPosition(LogoPosition.logoPostionCenterBottom);
        // enable/disable a double click's action to change the center of the map.
        map.getUiSettings().setEnlargeCenterWithDoubleClickEnable(true);
        // enable/disable Location Layer
        map.setMyLocationEnabled(true);
        // 设置定位图层显示方式
        map.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration
                .LocationMode.NORMAL,
                true, BitmapDescriptorFactory.fromResource(R.drawable.ic_geo)));
        // 设置地图缩放级别范围
        float maxZoomLevel = map.getMaxZoomLevel();
        float minZoomLevel = map.getMinZoomLevel();
        // Narrows the zoom range by two levels at each end. If the map reported 4 and 21, the
        // allowed range becomes 6 to 19; zoomin and zoomout clamp against the limits the map
        // reports afterwards.
        map.setMaxAndMinZoomLevel(maxZoomLevel - 2, minZoomLevel + 2);
        // call back when the map changes its status.
        map.setOnMapStatusChangeListener(mMapStatusChangeListener);
        // 设置地图Load完成监听
        map.setOnMapLoadedCallback(mMapLoadedCallback);
        // 设置Marker点击监听
        map.setOnMarkerClickListener(mMarkerClickListener);
        // 设置地图单击监听
        map.setOnMapClickListener(mMapClickListener);
        // 百度反向地理编码
        mGeoCoder = GeoCoder.newInstance();
        // The geocoder is created only here, so reverseGeoCode and destroyMap depend on initMap
        // having run first.
        mGeoCoder.setOnGetGeoCodeResultListener(mGetGeoCoderResultListener);

    }

    /**
     * 回到地图所在的环境
     */
    @Override
    public void resumeMap() {
        a_2.a(mMapView);
        mMapView.onResume();
    }

    /**
     * 暂停地图所在的所有工作
     */
    @Override
    public void pauseMap() {
        a_2.a(mMapView);
        mMapView.onPause();
    }

    /**
     * 结束地图的所有工作，并释放资源
     */
    @Override
    public void destroyMap() {
        a_2.a(mMapView);
        // Turns off the location layer and unregisters the listener before stopping the client, so
        // the listener is not called during teardown. The MapView is destroyed last, after
        // everything that uses it.
        mMapView.getMap().setMyLocationEnabled(false);
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(mLocationListener);
            mLocClient.stop();
        }
        mGeoCoder.destroy();
        mMapView.onDestroy();
    }

    /**
     * 初始化定位客户端
     */
    @Override
    public void initLocationClient() {
        // Creates a new client on every call and starts it; a second call replaces mLocClient
        // without stopping the earlier client.
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // bd09ll keeps fixes in the same Baidu coordinate system as the map and the markers, which
        // is the form NaviHelper expects as input.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        // 设置扫描间隔
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 开始定位
     */
    @Override
    public void startLocationClient() {
        // 开始定位
        if (mLocClient != null) {
            // Does nothing before initLocationClient, because mLocClient is still null.
            mLocClient.start();
        }
    }

    /**
     * 结束定位
     */
    @Override
    public void stopLocationClient() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * 地理逆编码
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    @Override
    public void reverseGeoCode(double latitude, double longitude) {
        a_2.a(mMapView);
        LatLng latLng = new LatLng(latitude, longitude);
        // Returns at once; the address arrives later in mGetGeoCoderResultListener, which passes
        // it on to the bridge.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 清空所有标记
     */
    @Override
    public void clearAllOverlay() {
        a_2.a(mMapView);
        // Recycles each tracked marker's icon descriptor before the overlays go, releasing the
        // bitmaps wrapped by addMarker and the icon-changing methods.
        Collection<Marker> markers = mMarkerMap.values();
        for (Marker marker : markers) {
            BitmapDescriptor icon = marker.getIcon();
            if (icon != null) {
                // 清除Marker对应的Bitmap
                icon.recycle();
            }
        }
        // Clears the id map, the drawn overlays and the selection together. Afterwards, lookups by
        // an old id log an error instead of touching removed markers.
        mMarkerMap.clear();
        mMapView.getMap().clear();
        mSelectedMarker = null;
    }

    /**
     * 定位地图到当前定位位置
     */
    @Override
    public void resetLocation() {
        a_2.a(mMapView);
        // Location data exists only after the listener has stored an accurate fix. Called earlier,
        // for instance from the map-loaded callback, this just logs and returns.
        MyLocationData locationData = mMapView.getMap().getLocationData();
        if (locationData == null) {
            log.warn("Location is null");
            return;
        }
        // 移动地图位置到当前定位点 (设置地图中心点到当前定位点)
        double lat = locationData.latitude;
        double lng = locationData.longitude;
        dragMapCenterPosition(lat, lng);
    }

    /**
     * 移动地图中心点
     *
     * @param latitude 位置纬度
     * @param longitude 位置经度
     */
    @Override
    public void dragMapCenterPosition(double latitude, double longitude) {
        a_2.a(mMapView);
        LatLng ll = new LatLng(latitude, longitude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
        // Animates the move. Unlike setMapCenterPosition, it leaves mCenterll to be updated by the
        // status-change listener when the animation finishes.
        mMapView.getMap().animateMapStatus(msu);
    }

    /**
     * 设置地图中心点位置
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    @Override
    public void setMapCenterPosition(double latitude, double longitude) {
        a_2.a(mMapView);
        // Stores mCenterll before moving the map and notifies the bridge directly. A later
        // status-change finish at this same point falls under the 10 m threshold and only
        // refreshes mCenterll.
        mCenterll = new LatLng(latitude, longitude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mCenterll);
        mMapView.getMap().setMapStatus(msu);
        mMapBridge.onMapCenterDragged(latitude, longitude);
    }

    /**
     * 添加Marker到地图上
     *
     * @param latitude 目标纬度
     * @param longitude 目标经度
     * @param icon 图标
     * @param extraInfo Marker的额外信息
     */
    @Override
    public void addMarker(double latitude, double longitude, Bitmap icon, Bundle extraInfo,
            Integer defaultResId) {
        a_2.a(mMapView);
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap
                (icon)).position(new LatLng(latitude, longitude)).extraInfo(extraInfo);
        Marker marker = (Marker) mMapView.getMap().addOverlay(options);
        // Keyed by defaultResId. Putting an existing id replaces the entry but keeps its original
        // insertion position; the earlier marker stays drawn but is no longer tracked.
        mMarkerMap.put(defaultResId, marker);
    }

    @Override
    public void changeMarkerIcon(Integer resId, Bitmap icon) {
        a_2.a(mMapView);
        Marker marker = mMarkerMap.get(resId);
        if (marker == null) {
            log.error("Can not find marker, id : " + resId);
            return;
        }
        // 获取原Marker图标
        BitmapDescriptor descriptor = marker.getIcon();
        if (descriptor != null) {
            // 清除Marker对应的Bitmap
            descriptor.recycle();
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    /**
     * @param resId 图标资源
     * @param extraInfo 额外数据
     */
    @Override
    public void changeMarker(Integer resId, Bitmap icon, Bundle extraInfo) {
        a_2.a(mMapView);
        Marker marker = mMarkerMap.get(resId);
        if (marker == null) {
            log.error("Can not find marker, id : " + resId);
            return;
        }
        // 获取原Marker图标
        BitmapDescriptor descriptor = marker.getIcon();
        if (descriptor != null) {
            // 清除Marker对应的Bitmap
            descriptor.recycle();
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
        // Also replaces the extra info, which changes what marker taps, getSelectedMarkerExtraInfo
        // and navi read from this marker.
        marker.setExtraInfo(extraInfo);
    }

    /**
     * 高亮选中Marker
     *
     * @param resId 目标图标资源ID
     */
    @Override
    public void selectMarker(Integer resId, Bitmap icon) {
        a_2.a(mMapView);
        Marker marker = mMarkerMap.get(resId);
        if (marker == null) {
            log.error("Can not find marker, id : " + resId);
            return;
        }
        // 获取原Marker图标
        BitmapDescriptor descriptor = marker.getIcon();
        if (descriptor != null) {
            // 清除Marker对应的Bitmap
            descriptor.recycle();
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
        // Raising the marker keeps the highlighted icon above overlapping markers. The previously
        // selected marker keeps its highlighted icon; restoreSelectedMarker is what puts an icon
        // back.
        marker.setToTop();
        // 记录选择的Marker
        mSelectedMarker = marker;
    }

    @Override
    public boolean isMarkerSelected(int resId) {
        // Compares references. An id with no marker returns true when nothing is selected, since
        // both sides are then null.
        return mMarkerMap.get(resId) == mSelectedMarker;
    }

    /**
     * 获取选中Marker钻停车场的信息
     *
     * @return 信息
     */
    @Override
    public Bundle getSelectedMarkerExtraInfo() {
        return mSelectedMarker == null ? null : mSelectedMarker.getExtraInfo();
    }

    /**
     * 获取某个Marker的附加数据
     *
     * @param resId 目标
     * @return 数据 返回null表示无数据
     */
    @Override
    public Bundle getMarkerExtraInfoById(Integer resId) {
        Marker marker = mMarkerMap.get(resId);
        if (marker == null) {
            log.error("Can not find marker, id : " + resId);
            return null;
        }
        return marker.getExtraInfo();
    }

    /**
     * 获取某个Marker的附加数据
     *
     * @param position 目标
     * @return 数据 返回null表示无数据
     */
    @Override
    public Bundle getMarkerExtraInfo(int position) {
        // Walks the markers in insertion order. With 3 markers, position 2 returns the third added
        // and position 3 fails this check; a negative position passes the check but matches no
        // index and returns null.
        if (mMarkerMap.size() - 1 >= position) {
            Collection<Marker> markers = mMarkerMap.values();
            int i = 0;
            for (Marker m : markers) {
                if (i == position) {
                    return m.getExtraInfo();
                }
                i++;
            }
            return null;
        }
        log.error("Marker map size is smaller than pos");
        return null;
    }

    /**
     * 还原选中Marker
     */
    @Override
    public void restoreSelectedMarker(Integer resId, Bitmap icon) {
        // Acts only when the selection is the marker currently tracked under resId; otherwise the
        // selection is left unchanged.
        if (mSelectedMarker == null || mSelectedMarker != mMarkerMap.get(resId)) {
            log.warn("No selected marker exist");
            return;
        }
        // 获取原Marker图标
        BitmapDescriptor descriptor = mSelectedMarker.getIcon();
        if (descriptor != null) {
            descriptor.recycle();
        }
        mSelectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
        // Clearing the selection makes navi and getSelectedMarkerExtraInfo see no destination.
        mSelectedMarker = null;
    }

    /**
     * 移除某个Marker
     *
     * @param resId 资源ID
     */
    @Override
    public void removeMarker(Integer resId) {
        Marker marker = mMarkerMap.get(resId);
        if (marker == null) {
            log.error("Can not find marker, id : " + resId);
            return;
        }
        // Removes the overlay from the map, then from tracking. If this was the selected marker,
        // mSelectedMarker still refers to it.
        marker.remove();
        mMarkerMap.remove(resId);
    }

    /**
     * 设置某个Marker置顶
     *
     * @param resId 资源ID
     */
    @Override
    public void setMarkerOnTop(Integer resId) {
        Marker marker = mMarkerMap.get(resId);
        if (marker == null) {
            log.error("Can not find marker, id : " + resId);
            return;
        }
        marker.setToTop();
    }
    /**
     * 缩放地图到指定一定级别范围
     *
     * @param latitude 中心点纬度
     * @param longitude 中心点经度
     */
    @Override
    public void zoomToSpan(double latitude, double longitude) {
        a_2.a(mMapView);
        LatLng ll = new LatLng(latitude, longitude);
        // Centers on the point at the fixed SPAN_LEVEL of 15, whatever the current zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(ll, SPAN_LEVEL);
        mMapView.getMap().animateMapStatus(msu);
    }

    /**
     * 按照一定的比例层小地图的显示级别
     */
    @Override
    public void zoomin(float delta) {
        a_2.a(mMapView);
        MapStatus status = mMapView.getMap().getMapStatus();
        float zoom = status.zoom;
        float minZoomLevel = mMapView.getMap().getMinZoomLevel();
        // 已经缩小到最小级别
        if (zoom <= minZoomLevel) {
            return;
        }
        // 地图目标缩放级别
        if (zoom - delta > minZoomLevel) {
            // 按比例缩小
            zoom -= delta;
        } else {
            // 缩至最小级别
            zoom = minZoomLevel;
        }
        // Keeps mCenterll as the center; it is null until a center has been set or a map move has
        // finished.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(mCenterll, zoom);
        mMapView.getMap().animateMapStatus(msu);
    }

    /**
     * 按照一定比例放大地图显示级别
     */
    @Override
    public void zoomout(float delta) {
        a_2.a(mMapView);
        float zoom = mMapView.getMap().getMapStatus().zoom;
        float maxZoomLevel = mMapView.getMap().getMaxZoomLevel();
        // 已经放大到最大级别
        if (zoom >= maxZoomLevel) {
            return;
        }
        // 地图目标缩放级别
        if (zoom + delta < maxZoomLevel) {
            // 按比例放大
            zoom += delta;
        } else {
            // 放大至最大级别
            zoom = maxZoomLevel;
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(mCenterll, zoom);
        mMapView.getMap().animateMapStatus(msu);
    }

    /**
     * 导航
     */
    @Override
    public void navi() {
        a_2.a(mMapView);
        // The destination is whichever marker selectMarker last chose, or none after
        // restoreSelectedMarker or clearAllOverlay.
        startNavi(mSelectedMarker);
    }

    /**
     * 开始导航
     */
    private void startNavi(Marker endPoint) {
        if (endPoint == null) {
            log.error("Can not get destination location, navi start fail.");
            return;
        }
        // The user's position exists only after the first accurate fix, so navigation cannot start
        // before the location listener has accepted one.
        LatLng userLocation = getUserLocation();
        if (userLocation == null) {
            log.error("Can not get user location, navi start fail.");
            return;
        }
        Bundle extraInfo = endPoint.getExtraInfo();
        if (extraInfo == null) {
            log.error("Can not get marker extra info, navi start fail.");
            return;
        }
        // The destination name comes from the marker's parking_name entry, and the coordinates
        // come from the marker itself.
        String parkingName = extraInfo.getString("parking_name");
        NaviHelper.startNavi(mContext, mContext.getString(R.string.self_location), userLocation
                        .latitude,
                userLocation.longitude, parkingName, endPoint.getPosition().latitude, endPoint
                        .getPosition().longitude);
    }

    /**
     * 获取用户当前位置
     *
     * @return 位置
     */
    private LatLng getUserLocation() {
        MyLocationData locationData = mMapView.getMap().getLocationData();
        return locationData == null ? null : new LatLng(locationData.latitude, locationData
                .longitude);
    }

    /**
     * 地图所有图片Load完成
     */
    private BaiduMap.OnMapLoadedCallback mMapLoadedCallback = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            // 定位到本地位置
            resetLocation();
        }
    };
    /**
     * 地图定位监听
     */
    private BDLocationListener mLocationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {// Receive Location
            // Fixes can arrive before initMap has set mMapView, so they are dropped until then.
            if (location == null || mMapView == null) {
                return;
            }
            // mIsLocated starts true and is cleared after the first accurate fix, so later fixes
            // return here.
            if (!mIsLocated) {
                // 初始定位完成之后,不在自动定位,设置IsLocated为false.
                // 定位只有首次生效.
                return;
            }
            float radius = location.getRadius();
            // The radius is the fix's accuracy in meters. A fix of 35 is applied and ends
            // automatic positioning; one of 250 is logged, and the next scan is awaited.
            if (radius < 200) {
                // 精度小于200米 属于可用定位精度
                mIsLocated = false;
                // The direction is fixed at 100, whatever the device reports.
                MyLocationData locData = new MyLocationData.Builder().accuracy(radius).direction
                        (100).latitude(
                        location.getLatitude()).longitude(location.getLongitude()).build();
                mMapView.getMap().setMyLocationData(locData);
                // 移动地图位置到当前定位点 (设置地图中心点到当前定位点)
                double lat = locData.latitude;
                double lng = locData.longitude;
                dragMapCenterPosition(lat, lng);
                // The bridge hears about the user's position only for this single accepted fix.
                mMapBridge.onUserLocationChanged(lat, lng);
            } else {
                log.warn("Genius response location with low accuracy, accuracy : " + radius);
            }
        }
    };

    /**
     * 地图位移监听
     */
    private BaiduMap.OnMapStatusChangeListener mMapStatusChangeListener = new BaiduMap
            .OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            LatLng target = mapStatus.target;
            // The bridge is told only when the center moved more than 10 m since the last finished
            // move. mCenterll is updated in both branches, so several 8 m moves in a row never
            // notify.
            if (mCenterll == null || DistanceUtil.getDistance(target, mCenterll) > 10) {
                // 更换地图中心
                mCenterll = target;
                mMapBridge.onMapCenterDragged(target.latitude, target.longitude);
            } else {
                // 避免重复触发重复请求
                mCenterll = target;
            }
        }
    };

    /**
     * Marker点击监听
     */
    private BaiduMap.OnMarkerClickListener mMarkerClickListener = new BaiduMap
            .OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle extraInfo = marker.getExtraInfo();
            // Only the marker's extra info reaches the bridge, not its id, so the bridge
            // identifies the marker from that Bundle.
            mMapBridge.onMarkerClick(extraInfo);
            return true;
        }
    };
    /**
     * 地图点击监听
     */
    private BaiduMap.OnMapClickListener mMapClickListener = new BaiduMap.OnMapClickListener() {

        @Override
        public void onMapClick(LatLng latLng) {
            mMapBridge.onMapClick(latLng.latitude, latLng.longitude);
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // Point-of-interest taps are not forwarded to the bridge.
            return true;
        }
    };

    /**
     * 地理逆编码结果
     */
    private OnGetGeoCoderResultListener mGetGeoCoderResultListener = new
            OnGetGeoCoderResultListener() {
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.getAddressDetail() != null) {
                ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
                StringBuilder sb = new StringBuilder();
                // Joins district, street and number with no separator, so "A", "B" and "3" become
                // "AB3". The city is passed separately, and a null part is appended as the text
                // "null".
                sb.append(detail.district).append(detail.street).append(detail.streetNumber);
                mMapBridge.onGetReverseGeoCoderResult(detail.city, sb.toString());
            }
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }
    };

}
