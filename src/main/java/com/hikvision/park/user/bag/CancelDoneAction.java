/*
 * Runs when the request emits: the view shows the cancel-success message, then the usable bag list
 * is reloaded from its first page (page type 0).
 */
package com.hikvision.park.user.bag;

class CancelDoneAction implements rx.functions.Action1<Void> {

    final UserBagListPresenter presenter;

    CancelDoneAction(UserBagListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void aVoid) {
        onCancelDone(aVoid);
    }

    public void onCancelDone(Void aVoid) {
        presenter.getView2().showCancelSuccess();
        presenter.loadUsableOrders(0);
    }

}
