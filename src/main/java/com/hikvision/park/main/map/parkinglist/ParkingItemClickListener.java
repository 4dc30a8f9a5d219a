package com.hikvision.park.main.map.parkinglist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ParkingItemClickListener implements com.d.a.a.c_2.a_2 {
    final ParkingListFragment fragment;

    ParkingItemClickListener(ParkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Taps are forwarded to the presenter, which looks the parking up by this position in its
        // sorted list.
        fragment.presenter.onItemClick(position);
    }

    @Override
    public boolean b(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
