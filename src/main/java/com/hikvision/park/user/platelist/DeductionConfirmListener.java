/*
 * Receives the answer from the auto-deduction confirmation dialog and, only when the user agreed,
 * asks the presenter to set the plate's state to the target chosen by the click listener.
 */
package com.hikvision.park.user.platelist;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;

class DeductionConfirmListener implements ConfirmDialog.ConfirmCallback {
    final AutoDeductionClickListener parentListener;
    final PlateInfo info;
    final int targetState;

    DeductionConfirmListener(AutoDeductionClickListener parentListener, PlateInfo info, int targetState) {
        this.parentListener = parentListener;
        this.info = info;
        this.targetState = targetState;
    }

    @Override
    public void onResult(boolean confirmed) {
        // Cancelling sends no request, so the row keeps its current toggle.
        if (confirmed) {
            ((PlateListPresenter) parentListener.adapter.fragment.presenter).setDeduction(info
                    .getPlateNo(), targetState);
        }
    }
}
