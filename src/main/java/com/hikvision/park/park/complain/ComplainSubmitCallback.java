/*
 * Rx action that runs when a complaint submission emits; it ignores the Void value and only tells
 * the presenter's view that the complaint was submitted.
 */
package com.hikvision.park.park.complain;

import rx.functions.Action1;

class ComplainSubmitCallback implements Action1 {
    final BillComplainPresenter presenter;

    ComplainSubmitCallback(BillComplainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleComplainSubmitted((Void) o);
    }

    public void handleComplainSubmitted(Void aVoid) {
        presenter.getView2().showComplainSubmitted();
    }
}
