/*
 * Passes a long press on a city row to the adapter listener's onLongItemClick, with the row
 * binding and its current layout position.
 */
package com.hikvision.park.search;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class CityItemLongClickListener implements View.OnLongClickListener {
    final CityListAdapter adapter;
    final RecyclerViewHolder holder;

    CityItemLongClickListener(CityListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemClickListener.onLongItemClick(holder.getBinding(), holder.getLayoutPosition());
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
