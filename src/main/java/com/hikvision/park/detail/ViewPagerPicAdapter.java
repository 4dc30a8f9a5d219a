/*
 * Shows a caller-supplied list of prepared picture views as ViewPager pages. Each view is added to
 * the pager when its page is created and removed when the page is destroyed.
 */
package com.hikvision.park.detail;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * One page per parking picture view.
 */
class ViewPagerPicAdapter extends PagerAdapter {

    private final List<SimpleDraweeView> picViews;

    ViewPagerPicAdapter(List<SimpleDraweeView> picViews) {
        this.picViews = picViews;
    }

    @Override
    public int getCount() {
        return picViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = picViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
