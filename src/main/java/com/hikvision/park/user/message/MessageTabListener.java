/*
 * Switches between the personal and public message lists when a tab is selected. Position 0 shows
 * personalMessageList and calls loadReadMessages(0); any other position shows publicMessageList
 * and calls loadUnreadMessages(0). Unselect and reselect do nothing, so tapping the current tab
 * again does not reload.
 */
package com.hikvision.park.user.message;

import android.support.design.widget.TabLayout;
import android.view.View;

class MessageTabListener implements TabLayout.OnTabSelectedListener {

    final UserMessageListFragment fragment;

    MessageTabListener(UserMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            fragment.personalMessageList.setVisibility(View.VISIBLE);
            fragment.publicMessageList.setVisibility(View.GONE);
            fragment.presenter.loadReadMessages(0);
        } else {
            fragment.personalMessageList.setVisibility(View.GONE);
            fragment.publicMessageList.setVisibility(View.VISIBLE);
            fragment.presenter.loadUnreadMessages(0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
