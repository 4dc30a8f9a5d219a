// Stand-in for the Baidu Map SDK: UiSettings, the gesture switches the map view reads.
package com.baidu.mapapi.map;

public class UiSettings {

    boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    /**
     * The stand-in view has no pinch zoom of its own, so there is nothing to switch.
     */
    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
