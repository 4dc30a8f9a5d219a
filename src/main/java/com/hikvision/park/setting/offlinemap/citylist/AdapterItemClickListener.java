/*
 * Forwards a row tap to the adapter's item listener, which is read at click time. It passes the
 * row's binding and the holder's position from the latest layout pass.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class AdapterItemClickListener implements View.OnClickListener {

    final CityListAdapter adapter;
    final RecyclerViewHolder holder;

    AdapterItemClickListener(CityListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.getBinding(), holder.getLayoutPosition());
    }
}
