/*
 * Cancels all of the presenter's pending requests when the loading dialog is dismissed, so
 * cancelling the spinner also stops the network calls.
 */
package com.hikvision.park.common.third.payment;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final PaymentPresenter presenter;

    DismissListener(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (presenter.subscriptions != null) {
            presenter.subscriptions.unsubscribe();
        }
    }
}
