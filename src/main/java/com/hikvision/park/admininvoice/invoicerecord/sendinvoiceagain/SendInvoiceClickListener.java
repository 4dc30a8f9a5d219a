/*
 * When the resend button is tapped, passes the email field's trimmed text and the record's invoice
 * id to the presenter.
 */
package com.hikvision.park.admininvoice.invoicerecord.sendinvoiceagain;

import android.view.View;

import com.hikvision.common.widget.ClearEditText;

/**
 * 重发发票
 *
 */
class SendInvoiceClickListener implements View.OnClickListener {

    final ClearEditText emailText;
    final SendInvoiceAgainFragment fragment;

    SendInvoiceClickListener(SendInvoiceAgainFragment fragment, ClearEditText emailEt) {
        this.fragment = fragment;
        this.emailText = emailEt;
    }

    @Override
    public void onClick(View view) {
        // Trimming stops stray surrounding spaces from failing the email check.
        String email = emailText.getText().toString().trim();
        ((SendInvoiceAgainPresenter) fragment.presenter).sendInvoice(email,
                fragment.invoiceInfo.getInvoiceId());
    }
}
