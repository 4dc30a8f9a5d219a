/*
 * Wraps another PagerAdapter so a ViewPager seems to scroll without end. The page count becomes
 * Integer.MAX_VALUE, and each page position is mapped back to a real page by taking the remainder
 * modulo the real count. All other calls pass straight through to the inner adapter.
 */
package com.hikvision.common.base;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把一个 PagerAdapter 包成无限循环：页数极大，第 position 页显示内部第 position % 实际页数 页
 */
public class InfinitePagerAdapter extends PagerAdapter {

    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // Reports no pages when the inner adapter is empty, so the pager never asks for an item
        // that would need a division by zero.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 real pages, position 7 shows real page 7 % 3 = 1.
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int realCount = getRealCount();
        // The zero check avoids a division by zero when the data has shrunk to nothing while pages
        // are still being destroyed.
        adapter.destroyItem(container, realCount == 0 ? position : position % realCount, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // The inner adapter is notified first, so that when the pager re-reads getCount it sees
        // the new real count.
        super.notifyDataSetChanged();
    }
}
