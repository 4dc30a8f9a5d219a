/*
 * Routes clicks on the downloading list to the presenter. A tap pauses or resumes that row's
 * download, and a long press pauses it and asks to delete it.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

class DownloadingItemClickListener implements RecyclerViewAdapter.OnItemClickListener {
    
    final OfflineMapDownloadManagerFragment fragment;
    
    DownloadingItemClickListener(OfflineMapDownloadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewDataBinding binding, int position) {
        ((OfflineMapDownloadPresenter) fragment.presenter).toggleDownload(position);
    }

    /**
     * Type 0 selects the downloading list in confirmDelete and deleteMap.
     */
    @Override
    public void onLongItemClick(ViewDataBinding binding, int position) {
        ((OfflineMapDownloadPresenter) fragment.presenter).confirmDelete(0, position);
    }

}
