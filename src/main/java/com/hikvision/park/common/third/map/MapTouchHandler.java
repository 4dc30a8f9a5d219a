/*
 * Turns raw map touch events into a two-finger zoom. It keeps a gesture state in
 * owner.selectedMarkerId (0 idle, 1 one finger, 2 pinch) and the last finger spread in
 * owner.mapZoom.
 */
package com.hikvision.park.common.third.map;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class MapTouchHandler implements BaiduMap.OnMapTouchListener {
    final BaiduMapHelper owner;

    MapTouchHandler(BaiduMapHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                owner.mapView.getMap().getUiSettings().setScrollGesturesEnabled(true);
                owner.selectedMarkerId = 1;
                break;
            case MotionEvent.ACTION_UP:
                owner.selectedMarkerId = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The spread is only measured once a second pointer exists. A spread of 10 px or
                // less never enters the pinch state.
                owner.mapZoom = distance(event);
                if (owner.mapZoom > 10f) {
                    owner.selectedMarkerId = 2;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                owner.mapView.getMap().getUiSettings().setScrollGesturesEnabled(false);
                owner.selectedMarkerId = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (owner.selectedMarkerId == 2) {
                    float newZoom = distance(event);
                    // Each move is compared with the previous move's spread. Example: a spread
                    // going from 200 to 220 gives num 110, so zoomBy receives 2. A spread going
                    // from 200 to 180 gives num 90, so zoomOut receives 2. A change of 3 px or
                    // less produces no zoom.
                    if (newZoom - owner.mapZoom > 3f) {
                        float num = (newZoom * 100) / owner.mapZoom;
                        owner.zoomBy((num - 100) / 5);
                    } else if (newZoom - owner.mapZoom < -3f) {
                        float num = (newZoom * 100) / owner.mapZoom;
                        owner.zoomOut((100 - num) / 5);
                    }
                    owner.mapZoom = newZoom;
                }
                break;
        }
    }

    /**
     * Euclidean distance between pointer 0 and pointer 1. The event must hold at least two
     * pointers.
     */
    private float distance(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
