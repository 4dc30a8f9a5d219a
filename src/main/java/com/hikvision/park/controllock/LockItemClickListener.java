/*
 * Opens ControlLockActivity for the tapped lock, reading the HikLock from the item view's tag that
 * the list delegates set in convert.
 */
package com.hikvision.park.controllock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.HikLock;

class LockItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final LockListFragment fragment;

    LockItemClickListener(LockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        HikLock hikLock = (HikLock) view.getTag();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(fragment.getActivity(), ControlLockActivity.class);

        // ControlLockActivity and ControlLockFragment read back the "hik_lock" key inside the
        // "bundle" extra.
        bundle.putSerializable("hik_lock", hikLock);
        intent.putExtra("bundle", bundle);
        fragment.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
