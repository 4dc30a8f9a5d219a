// Stand-in for the Baidu Map SDK: the part MapView and TextureMapView share. A plain View keeping one BaiduMap: it
// draws the markers and the location layer on a plain background at their Web Mercator places (no tiles), turns
// taps, double taps and one-finger drags into the map's marker click, map click, double click and pan, and passes
// every touch to the map's touch listener. The map counts as loaded once the view is attached to a window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

abstract class BaseMapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final GestureDetector gestures;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;
    private boolean panning;

    BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new Gestures());
        paint.setColor(0xFF3385FF);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * No zoom controls are drawn.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * No logo is drawn.
     */
    public void setLogoPosition(LogoPosition position) {
    }

    /**
     * Nothing renders in the background, so there is nothing to resume or pause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    loaded = true;
                    if (map.mapLoadedCallback != null) {
                        map.mapLoadedCallback.onMapLoaded();
                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF3F1EC);
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().bitmap;
                if (bitmap != null && marker.getPosition() != null) {
                    PointF p = toScreen(marker.getPosition());
                    canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
                }
            }
        }
        MyLocationData data = map.getLocationData();
        if (map.myLocationEnabled && data != null) {
            PointF p = toScreen(new LatLng(data.latitude, data.longitude));
            MyLocationConfiguration config = map.myLocationConfiguration;
            Bitmap icon = config == null || config.customMarker == null ? null : config.customMarker.bitmap;
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                // The fix's accuracy is not drawn here, unlike the SDK, whose location layer rings
                // the point with an accuracy circle.
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (panning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            panning = false;
            map.panEnded();
        }
        return true;
    }

    /**
     * Pixels per world width at the current zoom (256 dp tiles, as the SDK).
     */
    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    PointF toScreen(LatLng point) {
        LatLng centre = map.getMapStatus().target;
        double world = worldSize();
        return new PointF((float) ((mercatorX(point.longitude) - mercatorX(centre.longitude)) * world + getWidth() / 2f),
                (float) ((mercatorY(point.latitude) - mercatorY(centre.latitude)) * world + getHeight() / 2f));
    }

    LatLng fromScreen(float x, float y) {
        LatLng centre = map.getMapStatus().target;
        double world = worldSize();
        double mx = mercatorX(centre.longitude) + (x - getWidth() / 2f) / world;
        double my = mercatorY(centre.latitude) + (y - getHeight() / 2f) / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }

    /**
     * The topmost marker whose icon covers the point (icons stand on their position, centred).
     */
    private Marker markerAt(float x, float y) {
        for (int i = map.overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = map.overlays.get(i);
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().bitmap;
                if (bitmap != null && marker.getPosition() != null) {
                    PointF p = toScreen(marker.getPosition());
                    if (Math.abs(x - p.x) <= bitmap.getWidth() / 2f && y <= p.y && y >= p.y - bitmap.getHeight()) {
                        return marker;
                    }
                }
            }
        }
        return null;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Marker marker = markerAt(e.getX(), e.getY());
            if (marker != null && map.markerClickListener != null && map.markerClickListener.onMarkerClick(marker)) {
                return true;
            }
            if (map.mapClickListener != null) {
                map.mapClickListener.onMapClick(fromScreen(e.getX(), e.getY()));
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap only reaches the listener here and leaves the zoom as it is, unlike the
            // SDK, which also zooms in on a double tap.
            if (map.mapDoubleClickListener != null) {
                map.mapDoubleClickListener.onMapDoubleClick(fromScreen(e.getX(), e.getY()));
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // Gestures with two or more fingers neither pan nor zoom here, unlike the SDK, which
            // pinch-zooms with them.
            if (!map.getUiSettings().scrollGesturesEnabled || e2.getPointerCount() > 1) {
                return false;
            }
            map.panTo(fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy), !panning);
            panning = true;
            return true;
        }
    }
}
