/*
 * Declares what the invoice list presenter asks of its view: first-page display, a refresh after
 * appending, and an end-of-list notice.
 */
package com.hikvision.park.admininvoice.invoicerecord.list;

import com.cloud.api.bean.InvoiceInfo;

import java.util.List;

public class InvoiceRecordListContract {

    interface InvoiceRecordListView{

        void showInvoices(List<InvoiceInfo> invoices);

        void notifyDataChanged();

        void showNoMore();

    }

}
