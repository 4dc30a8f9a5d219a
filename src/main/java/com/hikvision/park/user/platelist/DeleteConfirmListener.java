/*
 * Receives the delete confirmation dialog's answer and, when the user confirms, asks the presenter
 * to delete the plate at the position that was long-pressed.
 */
package com.hikvision.park.user.platelist;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    final PlateItemClickListener parentListener;
    final int position;

    DeleteConfirmListener(PlateItemClickListener parentListener, int position) {
        this.parentListener = parentListener;
        this.position = position;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            // The plate is read from the list when the answer arrives, using the position captured
            // when the dialog opened.
            PlateInfo plateInfo = (PlateInfo) parentListener.plates.get(position);
            ((PlateListPresenter) parentListener.fragment.presenter).deletePlate(plateInfo);
        }
    }
}
