/*
 * Answers the cancel preview dialog on the detail screen. A confirm sends the cancel request with
 * the cancel time taken from the previewed data; a decline does nothing.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderCancelPreviewInfo;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;

class DetailCancelConfirmListener implements OrderCancelPreviewDialog.CancelPreviewCallback {
    final BookDetailFragment fragment;
    final BookOrderCancelPreviewInfo cancelPreview;

    DetailCancelConfirmListener(BookDetailFragment fragment,
            BookOrderCancelPreviewInfo cancelPreview) {
        this.fragment = fragment;
        this.cancelPreview = cancelPreview;
    }

    @Override
    public void onResult(boolean sure) {
        if (sure) {
            ((BookDetailPresenter) fragment.presenter)
                    .cancelOrder(cancelPreview.getCancelTime());
        }
    }
}
