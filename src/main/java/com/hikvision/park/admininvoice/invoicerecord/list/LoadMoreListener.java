package com.hikvision.park.admininvoice.invoicerecord.list;

class LoadMoreListener implements com.d.a.a.c.e_2.a_2 {

    final InvoiceRecordListFragment fragment;

    LoadMoreListener(InvoiceRecordListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Relies on the fragment's presenter being the one newPresenter creates.
     */
    @Override
    public void a() {
        ((InvoiceRecordListPresenter)fragment.presenter).loadNextPage();
    }
}
