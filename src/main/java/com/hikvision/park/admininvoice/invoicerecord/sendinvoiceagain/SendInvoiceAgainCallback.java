/*
 * Handles a successful resend response by ignoring its value and telling the view to show success,
 * which toasts and leaves the screen.
 */
package com.hikvision.park.admininvoice.invoicerecord.sendinvoiceagain;

class SendInvoiceAgainCallback implements rx.functions.Action1 {

    final SendInvoiceAgainPresenter presenter;

    SendInvoiceAgainCallback(SendInvoiceAgainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object object) {
        onSendSuccess((Void) object);
    }

    public void onSendSuccess(Void result) {
        presenter.getView2().showSuccess();
    }
}
