/*
 * Shows one location on a Baidu map with a marker. onCreate reads the coordinates from the
 * arguments. onCreateView configures the map and registers this fragment for the map-loaded event,
 * and onMapLoaded then zooms, animates the center to the point and adds the marker. The MapView's
 * lifecycle is forwarded from onResume, onPause and onDestroyView, so those three must keep
 * calling it.
 */
package com.hikvision.park.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.yuyao.R;

public class DisplayLocationFragment extends BaseFragment implements BaiduMap.OnMapLoadedCallback {

    private MapView mapView;
    private double latitude;
    private double longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments must be set before onCreate, or getArguments() returns null and this line
        // throws. A missing key reads as 0.0.
        latitude = arguments.getDouble("latitude", 0.0D);
        longitude = arguments.getDouble("longitude", 0.0D);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_display_location, container, false);
        mapView = (MapView) root.findViewById(R.id.map_view);
        initMap();
        return root;
    }

    private void initMap() {
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(false);
        float maxZoomLevel = baiduMap.getMaxZoomLevel();
        float minZoomLevel = baiduMap.getMinZoomLevel();
        // Keeps the map's maximum zoom but raises the minimum by 5 levels so the user cannot zoom
        // far out. For example, a range of 4 to 21 becomes 9 to 21.
        baiduMap.setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel + 5);
        mapView.showZoomControls(false);//设置缩放控制按钮不可见
        // The camera move and the marker wait for this callback instead of being done here.
        baiduMap.setOnMapLoadedCallback(this);
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.parking_location));
        super.onResume();
        // Resumed after the fragment and paused before it. It is destroyed in onDestroyView
        // because the MapView belongs to the view hierarchy that onCreateView builds again.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onMapLoaded() {
        BaiduMap baiduMap = mapView.getMap();
        float maxZoomLevel = baiduMap.getMaxZoomLevel();
        // Zooms to three levels below the maximum, for example 21 gives 18. This step is
        // immediate, while the centering below is animated.
        MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(maxZoomLevel - 3);
        baiduMap.setMapStatus(zoomTo);

        LatLng latLng = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(mapStatusUpdate);

        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(
                R.drawable.ic_marker_park_location);
        // The marker uses the same LatLng as the new center, so it appears in the middle of the
        // screen.
        OverlayOptions overlayOptions = new MarkerOptions().icon(icon).position(latLng);
        baiduMap.addOverlay(overlayOptions);
    }
}
