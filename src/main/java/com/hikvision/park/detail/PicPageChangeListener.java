/*
 * Keeps the dot indicators under the picture pager in step with the current page: when a page is
 * selected, the dot at that index gets the selected drawable and every other dot the normal one.
 * The scroll callbacks are left empty.
 */
package com.hikvision.park.detail;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.hikvision.park.yuyao.R;

class PicPageChangeListener implements ViewPager.OnPageChangeListener {

    final ViewPagerPicAdapter adapter;
    final ParkingDetailFragment fragment;
    final ImageView[] indicators;

    PicPageChangeListener(ParkingDetailFragment fragment, ViewPagerPicAdapter adapter, ImageView[] indicators) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.indicators = indicators;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Loops up to adapter.getCount(), not indicators.length, so the array must hold at least
        // as many views as the adapter has pages.
        for (int j = 0; j < adapter.getCount(); j++) {
            if (j == position) {
                indicators[j].setImageResource(R.drawable.shape_page_circle_indicator_selected);
            } else {
                indicators[j].setImageResource(R.drawable.shape_page_circle_indicator_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
