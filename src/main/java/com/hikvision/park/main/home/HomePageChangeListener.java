/*
 * Keeps the home banner's page dots in step with the visible page. Only page selection is handled;
 * the scroll callbacks are empty.
 */
package com.hikvision.park.main.home;

import android.support.v4.view.ViewPager;

import com.hikvision.park.yuyao.R;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With zero or one dot nothing changes; otherwise only the dot at position is set to
        // selected and the rest to normal. Example: 3 dots and position 1 select the middle dot.
        int imgSize = fragment.pageDots.length;
        if (imgSize > 1) {
            for (int i = 0; i < imgSize; i++) {
                if (i == position) {
                    // 第 i 个点选中
                    fragment.pageDots[i].setImageResource(R.drawable.shape_page_circle_indicator_selected);
                } else {
                    // 第 i 个点未选中
                    fragment.pageDots[i].setImageResource(R.drawable.shape_page_circle_indicator_normal);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
