// Stand-in for the Baidu Map SDK: BitmapDescriptorFactory. Resources are read through the context given to
// SDKInitializer.initialize.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptorFactory {

    /**
     * Null when the SDK was not initialised or the resource is no bitmap, as in the SDK.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        Context context = SDKInitializer.getContext();
        Bitmap bitmap = context == null ? null : BitmapFactory.decodeResource(context.getResources(), resourceId);
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
