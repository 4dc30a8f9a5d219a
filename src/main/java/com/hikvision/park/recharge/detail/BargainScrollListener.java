/*
 * Triggers loading of the next bargain page when a downward scroll comes to rest near the end of
 * the list. onScrolled records the direction of the latest movement, and onScrollStateChanged
 * checks it when scrolling stops.
 */
package com.hikvision.park.recharge.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class BargainScrollListener extends RecyclerView.OnScrollListener {
    boolean scrolledDown = false;
    final BargainListFragment fragment;

    BargainScrollListener(BargainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items, stopping with position 15 or later fully visible triggers loadMore, and
        // loadMore then decides whether another page exists.
        int lastCompleteVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        // 向下滑动停止且接近列表末尾时加载下一页
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastCompleteVisiblePos >= itemCount - 5 && scrolledDown) {
            ((BargainListPresenter)fragment.presenter).loadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A movement with dy of 0 or upward clears the flag, so only a scroll whose last movement
        // was downward qualifies.
        if (dy > 0) {
            scrolledDown = true;
        } else {
            scrolledDown = false;
        }
    }
}
