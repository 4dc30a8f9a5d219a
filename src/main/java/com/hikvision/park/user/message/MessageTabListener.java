package com.hikvision.park.user.message;

import android.support.design.widget.TabLayout;
import android.view.View;

class MessageTabListener implements TabLayout.b_2 {

    final UserMessageListFragment fragment;

    MessageTabListener(UserMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.e_2 tab) {
        if (tab.c() == 0) {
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
    public void b(TabLayout.e_2 tab) {

    }

    @Override
    public void c(TabLayout.e_2 tab) {
    }
}
