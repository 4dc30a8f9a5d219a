// Stand-in for the Baidu Map SDK: MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private BitmapDescriptor icon;
    private LatLng position;
    private Bundle extraInfo;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * As in the SDK, a marker needs its position and icon.
     */
    @Override
    Overlay createOverlay() {
        if (position == null) {
            throw new IllegalStateException("when you add marker, you must set the position");
        }
        if (icon == null) {
            throw new IllegalStateException("when you add marker, you must set the icon");
        }
        return new Marker(position, icon, extraInfo);
    }
}
