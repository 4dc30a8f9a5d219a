/*
 * Connects the list's load-more footer to the presenter: each request calls loadNextPage on the
 * fragment's presenter, cast to InvoiceRecordListPresenter.
 */
package com.hikvision.park.admininvoice.invoicerecord.list;

class LoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final InvoiceRecordListFragment fragment;

    LoadMoreListener(InvoiceRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((InvoiceRecordListPresenter)fragment.presenter).loadNextPage();
    }
}
