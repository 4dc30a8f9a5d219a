/*
 * Receives a cancel preview on the detail screen and shows it when its isCancelable flag is 1; any
 * other value shows the cannot-cancel message instead.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderCancelPreviewInfo;

class CancelPreviewSubscriber implements rx.functions.Action1<BookOrderCancelPreviewInfo> {
    final BookDetailPresenter presenter;

    CancelPreviewSubscriber(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BookOrderCancelPreviewInfo cancelPreview) {
        onCancelPreview(cancelPreview);
    }

    public void onCancelPreview(BookOrderCancelPreviewInfo cancelPreview) {
        if (cancelPreview.getIsCancelable() == 1) {
            presenter.getView2().showCancelPreview(cancelPreview);
        }else{
            presenter.getView2().showCannotCancel();
        }
    }
}
