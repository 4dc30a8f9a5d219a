/*
 * Receives the answer of the update dialog for one downloaded row. On confirm, the presenter moves
 * that row to the downloading list and asks the map SDK to update the city. A cancel changes
 * nothing.
 */
package com.hikvision.park.setting.offlinemap.download;

import com.hikvision.park.common.dialog.ConfirmDialog;

class UpdateConfirmListener implements ConfirmDialog.ConfirmCallback {
    
    final OfflineMapDownloadManagerFragment fragment;
    final int position;
    
    UpdateConfirmListener(OfflineMapDownloadManagerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            ((OfflineMapDownloadPresenter) fragment.presenter).restartDownload(position);
        }
    }
}
