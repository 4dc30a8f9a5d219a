/*
 * Switches the visible record list when a new tab is selected and reloads that list's first page.
 */
package com.hikvision.park.user.park.pay;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final ParkingPayListFragment fragment;

    TabSelectedListener(ParkingPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Cursor 0 asks for a first page, so the callback clears and refills the list on each
        // switch.
        if (tab.getPosition() == 0) {
            fragment.pendingList.setVisibility(View.VISIBLE);
            fragment.finishedList.setVisibility(View.GONE);
            ((ParkingPayPresenter) fragment.presenter).loadPendingRecords(0);
        } else if (tab.getPosition() == 1) {
            fragment.pendingList.setVisibility(View.GONE);
            fragment.finishedList.setVisibility(View.VISIBLE);
            ((ParkingPayPresenter) fragment.presenter).loadFinishedRecords(0);
        }
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab does not refresh it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
