/*
 * Forwards taps on record rows to the presenter's toggleSelection with the adapter position, and
 * ignores long presses. The fragment's presenter field must be a ChooseParkRecordPresenter for the
 * cast to succeed.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

/**
 * Description : 停车记录列表项点击监听器
 */

class ParkRecordItemClickListener implements RecyclerViewAdapter.OnItemClickListener {

    final ChooseParkRecordFragment fragment;

    ParkRecordItemClickListener(ChooseParkRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewDataBinding binding, int position) {
        ((ChooseParkRecordPresenter)fragment.presenter).toggleSelection(position);
    }

    @Override
    public void onLongItemClick(ViewDataBinding binding, int position) {
    }
}
