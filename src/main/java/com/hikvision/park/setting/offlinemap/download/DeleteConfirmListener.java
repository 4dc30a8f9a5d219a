/*
 * Receives the answer of the delete dialog for one list row and forwards it to the presenter,
 * keeping the list type (0 downloading, 1 downloaded) and the row position.
 */
package com.hikvision.park.setting.offlinemap.download;

import com.hikvision.park.common.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmCallback {

    final OfflineMapDownloadManagerFragment fragment;
    final int type;
    final int position;

    DeleteConfirmListener(OfflineMapDownloadManagerFragment fragment, int type, int position) {
        this.fragment = fragment;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onResult(boolean confirmed) {
        // When a downloading item is cancelled, toggleDownload sees status 3, which confirmDelete
        // set when it paused the item, and restarts it. Downloaded items need no undo.
        if (confirmed) {
            ((OfflineMapDownloadPresenter) fragment.presenter).deleteMap(type, position);
        } else if (type == 0) {
            ((OfflineMapDownloadPresenter) fragment.presenter).toggleDownload(position);
        }
    }
}
