/*
 * Sends a book order's cancel preview to the list view: a cancelable flag of 1 opens the preview
 * dialog keyed by the order number, and any other value shows the cannot-cancel notice.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderCancelPreviewInfo;
import com.cloud.api.bean.BookOrderInfo;

class BookCancelPreviewAction implements rx.functions.Action1<BookOrderCancelPreviewInfo> {

    final UserBookOrderListPresenter presenter;

    final BookOrderInfo info;

    BookCancelPreviewAction(UserBookOrderListPresenter presenter, BookOrderInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void call(BookOrderCancelPreviewInfo bookOrderCancelPreviewInfo) {
        onCancelPreviewLoaded(bookOrderCancelPreviewInfo);
    }

    public void onCancelPreviewLoaded(BookOrderCancelPreviewInfo previewInfo) {
        if (previewInfo.getIsCancelable() == 1) {
            // The captured order gives the dialog only its order number.
            presenter.getView2().showCancelPreview(previewInfo, info.getOrderNo());
        } else {
            presenter.getView2().showCannotCancel();
        }
    }

}
