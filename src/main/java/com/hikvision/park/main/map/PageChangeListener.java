/*
 * Keeps the highlighted map marker in step with the park card the user pages to.
 */
package com.hikvision.park.main.map;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

/**
 * 刷新地图显示的点
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MapNearbyFragment fragment;

    PageChangeListener(MapNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int count = fragment.pagerAdapter.getRealCount();
        // With an empty list the modulo below would divide by zero, so the page change is ignored.
        if (count == 0) {
            fragment.logger.warn("Park info pager adapter real count return 0");
            return;
        }
        // The endless pager's positions can exceed the list size, so they are reduced to a real
        // index, e.g. with 5 parks page 12 maps to 2; showParkList adds markers in list order, so
        // this also indexes the marker.
        position = position % count;
        Bundle extra = fragment.mapManager.getMarkerInfoAt(position);
        if (extra == null) {
            fragment.logger.error("Can not get extra info from marker, pos : " + position);
            return;
        }
        int parkId = extra.getInt("park_id", 0);
        // Restyling only when the park is not already selected avoids redrawing both markers on
        // every page change.
        if (!fragment.mapManager.isSelected(parkId)) {
            fragment.refreshSelectedMarker();
            fragment.addParkMarker(extra);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
