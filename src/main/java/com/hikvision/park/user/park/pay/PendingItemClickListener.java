package com.hikvision.park.user.park.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Passes a row click to the presenter, which picks the record from the list of its current tab.
 */
class PendingItemClickListener implements com.d.a.a.c_2.a_2 {

    final ParkingPayListFragment fragment;

    PendingItemClickListener(ParkingPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view, RecyclerView.t holder, int position) {
        ((ParkingPayPresenter) fragment.presenter).onRecordClick(position);
    }

    @Override
    public boolean b(View view, RecyclerView.t holder, int position) {
        return false;
    }

}
