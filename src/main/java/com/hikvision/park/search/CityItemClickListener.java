/*
 * Passes a tap on a city row to the adapter's item click listener, with the row binding and the
 * holder's layout position read at tap time rather than at bind time.
 */
package com.hikvision.park.search;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class CityItemClickListener implements View.OnClickListener {
    final CityListAdapter adapter;
    final RecyclerViewHolder holder;

    CityItemClickListener(CityListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.getBinding(), holder.getLayoutPosition());
    }
}
