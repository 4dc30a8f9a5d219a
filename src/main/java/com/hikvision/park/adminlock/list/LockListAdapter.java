/*
 * Binds each lock to a row of the given layout by delegating to the fragment's bindLockItem, so
 * the row-filling logic lives in the fragment.
 */
package com.hikvision.park.adminlock.list;

import android.content.Context;

import com.cloud.api.bean.HikLock;

import java.util.List;

class LockListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<HikLock> {
    final LockListFragment fragment;
    LockListAdapter(LockListFragment fragment, Context context, int layoutId, List<HikLock> data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }
    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, HikLock t, int position) {
        fragment.bindLockItem(holder, t);
    }
}
