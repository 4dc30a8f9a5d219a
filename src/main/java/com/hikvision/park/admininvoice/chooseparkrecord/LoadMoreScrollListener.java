/*
 * Requests the next page when a scroll comes to rest near the end of the list after moving down.
 * onScrolled records whether the latest scroll step went down, and onScrollStateChanged checks
 * that flag against the last visible position once the list is idle.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Description : 滚动事件，加载下一页
 */

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final ChooseParkRecordFragment fragment;
    boolean scrolledDown = false;

    LoadMoreScrollListener(ChooseParkRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //当前所有item总数
            int totalItem = layoutManager.getItemCount();
            //屏幕最大可见条目位置
            int visibleLastItem = layoutManager.findLastVisibleItemPosition();
            //判断滑动到最后一行的5个的item的情况下，去加載下一頁
            if (visibleLastItem >= totalItem - 5 && scrolledDown) {
                ((ChooseParkRecordPresenter)fragment.presenter).loadNextPage();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //判断向下滚动
        if (dy > 0) {
            scrolledDown = true;
        } else {
            scrolledDown = false;
        }
    }
}
