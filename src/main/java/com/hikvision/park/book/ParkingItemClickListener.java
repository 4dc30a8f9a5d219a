/*
 * Forwards row clicks to BookParkingListPresenter.onParkingItemClick, which then loads packages
 * for the clicked parking.
 */
package com.hikvision.park.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class ParkingItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final BookParkingListFragment fragment;

    ParkingItemClickListener(BookParkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        ((BookParkingListPresenter) fragment.presenter).onParkingItemClick(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }
}
