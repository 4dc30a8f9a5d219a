package com.hikvision.park.user.book;

class CancelResultSubscriber implements e.c.b_2<Void> {
    final BookDetailPresenter presenter;

    CancelResultSubscriber(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void result) {
        onCancelled(result);
    }

    public void onCancelled(Void result) {
        presenter.getView().showCancelSuccess();
        // Reloads the order so the screen shows its state after cancelling.
        presenter.loadOrderDetail();
    }
}
