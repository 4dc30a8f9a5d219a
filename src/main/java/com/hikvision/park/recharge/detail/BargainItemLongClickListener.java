/*
 * Forwards a long press on a bargain row to the adapter's item listener with the row's binding and
 * its layout position at press time.
 */
package com.hikvision.park.recharge.detail;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class BargainItemLongClickListener implements View.OnLongClickListener {
    final BargainListAdapter adapter;
    final RecyclerViewHolder holder;

    BargainItemLongClickListener(BargainListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemClickListener.onLongItemClick(holder.getBinding(), holder.getLayoutPosition());
        // Returning true consumes the long press, so a normal click does not also fire.
        return true;
    }
}
