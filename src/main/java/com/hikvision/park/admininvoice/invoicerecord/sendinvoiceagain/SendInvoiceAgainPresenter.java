/*
 * Checks the email with InspectionUtils.isEmailAddress and only then sends the resend request. An
 * invalid address goes straight back to the view as showEmailIllegal and no request is made.
 * Success is reported through SendInvoiceAgainCallback.
 */
package com.hikvision.park.admininvoice.invoicerecord.sendinvoiceagain;

import android.content.Context;

import com.hikvision.common.util.InspectionUtils;
import com.hikvision.park.common.base.BasePresenter;

/**
 * 重发发票
 *
 */

public class SendInvoiceAgainPresenter
        extends BasePresenter<SendInvoiceAgainContract.SendInvoiceAgainView> {

    public SendInvoiceAgainPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(SendInvoiceAgainContract.SendInvoiceAgainView view) {
        super.attachView(view);
    }

    @Override
    protected void detachView() {
        super.detachView();
    }

    /**
     * 重发发票
     */
    public void sendInvoice(String Email, String invoiceId) {
        if (InspectionUtils.isEmailAddress(Email)) {
            // The request's subscription is registered through addSubscription, together with the
            // success callback.
            addSubscription(api.sendInvoiceAgain(Email, invoiceId)
                    .subscribe(subscribe(new SendInvoiceAgainCallback(this))));
        } else {
            getView2().showEmailIllegal();
        }
    }
}
