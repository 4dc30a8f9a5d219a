/*
 * Passes tab selections to BookParkingListPresenter.switchTab and hides the list first.
 */
package com.hikvision.park.book;

import android.support.design.widget.TabLayout;
import android.view.View;

class ParkingTabListener implements TabLayout.OnTabSelectedListener {


    final BookParkingListFragment fragment;

    ParkingTabListener(BookParkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The list stays hidden until switchTab or a later load calls showParkingList. On the
        // nearby tab with no location, only showLocationUnavailable runs.
        fragment.parkingRecycler.setVisibility(View.GONE);
        ((BookParkingListPresenter) fragment.presenter).switchTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselect and unselect do nothing, so tapping the current tab does not reload it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
