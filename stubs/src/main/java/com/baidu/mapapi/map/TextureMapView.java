// Stand-in for the Baidu Map SDK: TextureMapView, a plain View keeping its map (see BaseMapView).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends BaseMapView {

    public TextureMapView(Context context) {
        super(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
