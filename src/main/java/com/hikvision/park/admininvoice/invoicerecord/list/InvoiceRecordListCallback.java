/*
 * Receives one page of invoice records and merges it into the presenter's state.
 */
package com.hikvision.park.admininvoice.invoicerecord.list;

import com.cloud.api.bean.InvoiceInfo;
import com.cloud.api.response.ApiListResult;

class InvoiceRecordListCallback implements rx.functions.Action1 {

    final InvoiceRecordListPresenter presenter;
    /**
     * This is the recordId the request was made with, and 0 means the first page.
     */
    final Integer page;

    InvoiceRecordListCallback(InvoiceRecordListPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void call(Object object) {
        ApiListResult<InvoiceInfo> invoices = (ApiListResult<InvoiceInfo>) object;
        handleResult(invoices);
    }

    public void handleResult(ApiListResult<InvoiceInfo> result) {
        presenter.hasMore = result.getHasMore();
        // For example, page 0 with 20 records replaces the list and builds the view. A later call
        // whose page is the last recordId appends to that same list and only asks the view to
        // refresh.
        if (page == 0) {
            //首页
            presenter.invoices.clear();
            presenter.invoices.addAll(result.getList());
            presenter.getView2().showInvoices(presenter.invoices);
        } else {
            presenter.invoices.addAll(result.getList());
            presenter.getView2().notifyDataChanged();
        }
    }
}
