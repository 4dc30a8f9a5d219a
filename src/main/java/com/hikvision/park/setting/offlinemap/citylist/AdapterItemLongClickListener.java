/*
 * Forwards a row long-press to the adapter's item listener with the row's binding and layout
 * position. It returns true so the press counts as handled and no tap follows it.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class AdapterItemLongClickListener implements View.OnLongClickListener {

    final CityListAdapter adapter;
    final RecyclerViewHolder holder;

    AdapterItemLongClickListener(CityListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemClickListener.onLongItemClick(holder.getBinding(), holder.getLayoutPosition());
        return true;
    }
}
