package com.hikvision.park.park.complain;

import e.c.b_2;

/**
 * A submission carries no result payload, so success only tells the view to show the submitted
 * state.
 */
class ComplainSubmitCallback implements b_2 {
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
