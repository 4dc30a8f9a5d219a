/*
 * Forwards item clicks from both record lists to ParkingPayPresenter.onRecordClick. The presenter
 * picks the list by the tab it last loaded.
 */
package com.hikvision.park.user.park.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PendingItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final ParkingPayListFragment fragment;

    PendingItemClickListener(ParkingPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        ((ParkingPayPresenter) fragment.presenter).onRecordClick(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

}
