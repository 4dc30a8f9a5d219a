/*
 * Forwards a tap on a list row to the fragment's presenter, which opens the detail of the parking
 * at that same position. Long presses are not consumed.
 */
package com.hikvision.park.main.map.parkinglist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ParkingItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final ParkingListFragment fragment;

    ParkingItemClickListener(ParkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        fragment.presenter.onItemClick(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
