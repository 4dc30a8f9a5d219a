/*
 * Switches between the usable and expired bag lists when the user picks a tab. Position 0 shows
 * the usable list and loads usable orders; position 1 does the same for expired ones. Each
 * selection calls the loader with 0, so switching tabs reloads that list.
 */
package com.hikvision.park.user.bag;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabChangeListener implements TabLayout.OnTabSelectedListener {

    final UserBagListFragment fragment;

    TabChangeListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            fragment.usableList.setVisibility(View.VISIBLE);
            fragment.expiredList.setVisibility(View.GONE);
            fragment.presenter.loadUsableOrders(0);
        } else if (tab.getPosition() == 1) {
            fragment.usableList.setVisibility(View.GONE);
            fragment.expiredList.setVisibility(View.VISIBLE);
            fragment.presenter.loadFinishedOrders(0);
        }
    }

    /**
     * Unselect and reselect are ignored, so tapping the tab already shown does not reload it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
