/*
 * Reacts to taps on rows of the lock list. A tap opens the lock detail screen for that row's lock,
 * and a long press asks for confirmation before deleting it. Both read the lock from the row
 * view's tag, which the fragment's bindLockItem sets during binding.
 */
package com.hikvision.park.adminlock.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.adminlock.detail.LockDetailActivity;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class LockItemListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final LockListFragment fragment;
    LockItemListener(LockListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        HikLock lock = (HikLock) view.getTag();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(fragment.getActivity(), LockDetailActivity.class);
        // Only the lock code is passed. It travels inside a nested Bundle stored under the
        // "bundle" extra.
        bundle.putSerializable("hik_lock_code", lock.getLockCode());
        intent.putExtra("bundle", bundle);

        fragment.getActivity().startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        HikLock lock = (HikLock) view.getTag();
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setContent(fragment.getString(R.string.confirm_delete_lock));
        dialog.setCallback(new DeleteLockConfirmListener(this, lock));
        dialog.show(fragment.getChildFragmentManager(), null);

        // Returning true marks the long press as handled.
        return true;
    }
}
