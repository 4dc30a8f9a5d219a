/*
 * Callback for the free AGV launch confirm dialog: a confirmed choice asks the fragment's
 * presenter to reload the bill, and a cancel does nothing.
 */
package com.hikvision.park.park;

import com.hikvision.park.common.dialog.ConfirmDialog;

class AgvLaunchConfirmListener implements ConfirmDialog.ConfirmCallback {

    final ParkRecordDetailFragment fragment;

    AgvLaunchConfirmListener(ParkRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            ((ParkPresenter) fragment.presenter).reloadBill();
        }
    }
}
