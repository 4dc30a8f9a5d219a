/*
 * Success handler for the withdrawal request: it ignores the Void payload and has the presenter's
 * view show the success dialog.
 */
package com.hikvision.park.recharge.withdrawal;

class SubmitCallback implements rx.functions.Action1 {
    private final WithdrawalPresenter presenter;

    SubmitCallback(WithdrawalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object aVoid) {
        onSubmitSuccess((Void) aVoid);
    }

    public void onSubmitSuccess(Void aVoid) {
        presenter.getView2().showRequestSuccess();
    }
}
