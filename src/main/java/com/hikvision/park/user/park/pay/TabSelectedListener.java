package com.hikvision.park.user.park.pay;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectedListener implements TabLayout.b_2 {

    final ParkingPayListFragment fragment;

    TabSelectedListener(ParkingPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.e_2 tab) {
        // Each switch reloads the chosen list from the start (0), so paging restarts. Values other
        // than 0 and 1 change nothing.
        if (tab.c() == 0) {
            fragment.pendingList.setVisibility(View.VISIBLE);
            fragment.finishedList.setVisibility(View.GONE);
            ((ParkingPayPresenter) fragment.presenter).loadPendingRecords(0);
        } else if (tab.c() == 1) {
            fragment.pendingList.setVisibility(View.GONE);
            fragment.finishedList.setVisibility(View.VISIBLE);
            ((ParkingPayPresenter) fragment.presenter).loadFinishedRecords(0);
        }
    }

    @Override
    public void b(TabLayout.e_2 tab) {

    }

    @Override
    public void c(TabLayout.e_2 tab) {

    }

}
