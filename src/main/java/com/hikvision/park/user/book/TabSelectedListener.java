/*
 * Switches the order list screen between its three lists when a tab is picked. It shows one list,
 * hides the others and reloads that tab from its first page.
 */
package com.hikvision.park.user.book;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final UserBookOrderListFragment fragment;

    TabSelectedListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions 0, 1 and 2 map to the presenter's tabs 1, 2 and 3; a start id of 0 asks
        // for the first page.
        if (tab.getPosition() == 0) {
            fragment.usableList.setVisibility(View.VISIBLE);
            fragment.finishedList.setVisibility(View.GONE);
            fragment.refundList.setVisibility(View.GONE);
            ((UserBookOrderListPresenter) fragment.presenter)
                    .loadTab1Orders(0);
        } else if (tab.getPosition() == 1) {
            fragment.usableList.setVisibility(View.GONE);
            fragment.finishedList.setVisibility(View.VISIBLE);
            fragment.refundList.setVisibility(View.GONE);
            ((UserBookOrderListPresenter) fragment.presenter)
                    .loadTab2Orders(0);
        } else if (tab.getPosition() == 2) {
            fragment.usableList.setVisibility(View.GONE);
            fragment.finishedList.setVisibility(View.GONE);
            fragment.refundList.setVisibility(View.VISIBLE);
            ((UserBookOrderListPresenter) fragment.presenter)
                    .loadTab3Orders(0);
        }
    }

    /**
     * Unselect and reselect need no work, so reselecting a tab does not reload it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
