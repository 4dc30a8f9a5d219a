/*
 * Re-sorts the list when the user picks a tab: position 0 sorts by distance and 1 by free spaces.
 * Other positions and reselecting the current tab do nothing.
 */
package com.hikvision.park.main.map.parkinglist;

import android.support.design.widget.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ParkingListFragment fragment;

    TabSelectedListener(ParkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            fragment.presenter.sortByDistance();
        } else if (tab.getPosition() == 1) {
            fragment.presenter.sortByLeftSpace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
