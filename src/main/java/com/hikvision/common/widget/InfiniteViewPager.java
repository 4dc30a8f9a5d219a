/*
 * A ViewPager that turns real item indexes into positions inside a middle round of an
 * InfinitePagerAdapter, so paging works in both directions from the start. Values below the real
 * count are treated as real indexes, and larger ones pass through as virtual positions. Every
 * single-argument setCurrentItem call jumps without smooth scrolling.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.hikvision.common.base.InfinitePagerAdapter;

/**
 * 配合 InfinitePagerAdapter 使用：从中间某一轮开始，向左向右都能翻；setCurrentItem 传实际下标
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Real item 0 is selected right after attaching, which lands in round 100.
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PagerAdapter adapter = getAdapter();
        // With any other adapter realCount is 0, so the range test below fails and every position
        // passes through unchanged.
        int realCount = adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getRealCount() : 0;
        // 实际下标落在当前这一轮里（首次为第 100 轮）；ViewPager 自己翻页时传的是虚拟位置，不换算
        if (item >= 0 && item < realCount) {
            // For example, with realCount 5 and current position 503, the round is 100 and item 2
            // becomes 502. From positions 0 to 4 the round is 0, which is replaced by 100.
            int round = super.getCurrentItem() / realCount;
            if (round == 0) {
                round = 100;
            }
            item = round * realCount + item;
        }
        super.setCurrentItem(item, smoothScroll);
    }
}
