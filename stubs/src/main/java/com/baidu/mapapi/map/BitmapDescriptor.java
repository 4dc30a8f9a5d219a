// Stand-in for the Baidu Map SDK: BitmapDescriptor, the picture of a marker or of the location layer.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Lets the picture go; the caller's Bitmap itself is left for the caller.
     */
    public void recycle() {
        bitmap = null;
    }
}
