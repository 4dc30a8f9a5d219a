// Stand-in for the Baidu Map SDK: BaiduMap, the state of one map view (overlays, map status, zoom range, the
// location layer and the listeners). There is no tile renderer: the owning view draws the overlays itself.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    /**
     * The SDK's zoom range and its opening view (Beijing, level 12).
     */
    static final float SDK_MAX_ZOOM = 21f;
    static final float SDK_MIN_ZOOM = 4f;

    private final BaseMapView view;
    private final UiSettings uiSettings;
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private float maxZoom = SDK_MAX_ZOOM;
    private float minZoom = SDK_MIN_ZOOM;
    boolean myLocationEnabled;
    MyLocationConfiguration myLocationConfiguration;
    private MyLocationData locationData;

    OnMapStatusChangeListener mapStatusChangeListener;
    OnMapLoadedCallback mapLoadedCallback;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    OnMapDoubleClickListener mapDoubleClickListener;
    OnMapTouchListener mapTouchListener;

    BaiduMap(BaseMapView view) {
        this.view = view;
        this.uiSettings = new UiSettings();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.postInvalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.postInvalidate();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.postInvalidate();
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    /**
     * Kept within the SDK's own range; a max below the min is ignored. The current zoom is clamped.
     */
    public void setMaxAndMinZoomLevel(float max, float min) {
        max = Math.min(max, SDK_MAX_ZOOM);
        min = Math.max(min, SDK_MIN_ZOOM);
        if (max < min) {
            return;
        }
        maxZoom = max;
        minZoom = min;
        mapStatus = new MapStatus(mapStatus.target, Math.max(minZoom, Math.min(maxZoom, mapStatus.zoom)));
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        mapDoubleClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * There is no animation: the status changes at once and the listener hears start, change and finish.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            changeStatus(update.applyTo(mapStatus));
        }
    }

    /**
     * Sets the status (zoom clamped to the range) and tells the status listener.
     */
    private void changeStatus(MapStatus status) {
        mapStatus = new MapStatus(status.target, Math.max(minZoom, Math.min(maxZoom, status.zoom)));
        OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mapStatus);
            listener.onMapStatusChangeStart(mapStatus, OnMapStatusChangeListener.REASON_API_ANIMATION);
            listener.onMapStatusChange(mapStatus);
            listener.onMapStatusChangeFinish(mapStatus);
        }
        view.postInvalidate();
    }

    /**
     * A pan by gesture: the centre moves and the listener hears a change; panEnded tells it the finish.
     */
    void panTo(LatLng target, boolean first) {
        mapStatus = new MapStatus(target, mapStatus.zoom);
        OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener != null) {
            if (first) {
                listener.onMapStatusChangeStart(mapStatus);
                listener.onMapStatusChangeStart(mapStatus, OnMapStatusChangeListener.REASON_GESTURE);
            }
            listener.onMapStatusChange(mapStatus);
        }
        view.postInvalidate();
    }

    void panEnded() {
        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        view.postInvalidate();
    }

    void redraw() {
        view.postInvalidate();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;

        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
