/*
 * View operations for resending an invoice: rejecting an invalid email and confirming success.
 */
package com.hikvision.park.admininvoice.invoicerecord.sendinvoiceagain;

/**
 * 重发发票
 *
 */

public class SendInvoiceAgainContract {

    interface SendInvoiceAgainView{

        void showEmailIllegal();

        void showSuccess();


    }
}
