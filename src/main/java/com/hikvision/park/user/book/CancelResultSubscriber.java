/*
 * After a successful cancel on the detail screen, reports success and reloads the order so the
 * view reflects its new state.
 */
package com.hikvision.park.user.book;

class CancelResultSubscriber implements rx.functions.Action1<Void> {
    final BookDetailPresenter presenter;

    CancelResultSubscriber(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void result) {
        onCancelled(result);
    }

    public void onCancelled(Void result) {
        presenter.getView2().showCancelSuccess();
        presenter.loadOrderDetail();
    }
}
