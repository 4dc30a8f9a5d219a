/*
 * Answers the cancel preview dialog on the list screen. A confirm asks the list presenter to
 * cancel the given order number with the previewed cancel time; a decline does nothing.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderCancelPreviewInfo;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;

class ListCancelConfirmListener implements OrderCancelPreviewDialog.CancelPreviewCallback {
    final UserBookOrderListFragment fragment;
    final String orderNo;
    final BookOrderCancelPreviewInfo cancelPreview;

    ListCancelConfirmListener(UserBookOrderListFragment fragment, String orderNo, BookOrderCancelPreviewInfo cancelPreview) {
        this.fragment = fragment;
        this.orderNo = orderNo;
        this.cancelPreview = cancelPreview;
    }

    @Override
    public void onResult(boolean sure) {
        if (sure) {
            ((UserBookOrderListPresenter) fragment.presenter)
                    .cancelOrder(orderNo, cancelPreview.getCancelTime());
        }
    }
}
