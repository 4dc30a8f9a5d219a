/*
 * After the post-payment order state check dialog finishes, asks the fragment's presenter to
 * reload the bill so the screen shows the updated state.
 */
package com.hikvision.park.park;

import com.hikvision.park.common.dialog.OrderStateCheckDialog;

class PromptDialogListener implements OrderStateCheckDialog.OrderCheckListener {

    final ParkRecordDetailFragment fragment;

    PromptDialogListener(ParkRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        // 重新加载账单
        ((ParkPresenter) fragment.presenter).onLoadBill();
    }
}
