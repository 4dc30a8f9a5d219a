/*
 * Receives the answer from the cancellation preview dialog for one order. Only a confirmation
 * acts, calling the presenter's payBagOrder with the order's bag and park ids and the cancel time
 * from the preview that was shown; declining does nothing.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderCancelPreviewInfo;
import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;

class CancelConfirmListener implements OrderCancelPreviewDialog.CancelPreviewCallback {

    final UserBagListFragment fragment;
    final BagOrderInfo bagInfo;
    final BagOrderCancelPreviewInfo previewInfo;

    CancelConfirmListener(
            UserBagListFragment fragment, BagOrderInfo bagInfo, BagOrderCancelPreviewInfo previewInfo) {
        this.fragment = fragment;
        this.bagInfo = bagInfo;
        this.previewInfo = previewInfo;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            fragment.presenter.payBagOrder(
                    bagInfo.getBagId(), bagInfo.getParkId(), previewInfo.getCancelTime());
        }
    }
}
