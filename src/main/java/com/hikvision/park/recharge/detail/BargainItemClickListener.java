/*
 * Forwards a tap on a bargain row to the adapter's item listener with the row's binding and layout
 * position, read at click time so it stays correct after rows shift.
 */
package com.hikvision.park.recharge.detail;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class BargainItemClickListener implements View.OnClickListener {
    final BargainListAdapter adapter;
    final RecyclerViewHolder holder;

    BargainItemClickListener(BargainListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.getBinding(), holder.getLayoutPosition());
    }
}
