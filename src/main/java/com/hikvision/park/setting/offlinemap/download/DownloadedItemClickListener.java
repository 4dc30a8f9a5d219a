/*
 * Routes clicks on the downloaded list to the presenter. A tap may offer an update of that map,
 * and a long press asks to delete it.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

class DownloadedItemClickListener implements RecyclerViewAdapter.OnItemClickListener {

    final OfflineMapDownloadManagerFragment fragment;

    DownloadedItemClickListener(OfflineMapDownloadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewDataBinding binding, int position) {
        ((OfflineMapDownloadPresenter) fragment.presenter).onDownloadedItemClick(position);
    }

    /**
     * Type 1 makes confirmDelete and then deleteMap look the row up in the presenter's downloaded
     * list.
     */
    @Override
    public void onLongItemClick(ViewDataBinding binding, int position) {
        ((OfflineMapDownloadPresenter) fragment.presenter).confirmDelete(1, position);
    }
}
