/*
 * Holds the loaded invoice records and pages through them, PAGE_SIZE at a time, using the last
 * recordId as a cursor. attachView fetches the first page only when nothing is loaded yet.
 * loadNextPage, called from the list footer, continues from the last record or tells the view
 * there is nothing more.
 */
package com.hikvision.park.admininvoice.invoicerecord.list;

import android.content.Context;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作员管理员开发票记录
 *
 */

public class InvoiceRecordListPresenter
        extends BasePresenter<InvoiceRecordListContract.InvoiceRecordListView> {

    private static final Integer PAGE_SIZE = 20;

    /**
     * 1 means more records exist. InvoiceRecordListCallback sets it on each response.
     */
    Integer hasMore = 0;

    List<InvoiceInfo> invoices = new ArrayList<>();

    public InvoiceRecordListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(InvoiceRecordListContract.InvoiceRecordListView view) {
        super.attachView(view);
        // Skipping the fetch when records are already held keeps a reattached view from reloading
        // page 0.
        if (invoices.size() == 0) {
            loadInvoices(0);
        }
    }

    @Override
    protected void detachView() {
        super.detachView();
    }

    /**
     * 加载发票记录，recordId 为 0 时加载首页
     */
    public void loadInvoices(Integer recordId) {
        addSubscription(api.getInvoiceRecordList(recordId.intValue(), PAGE_SIZE.intValue())
                .subscribe(subscribe(new InvoiceRecordListCallback(this, recordId))));
    }

    public void loadNextPage() {
        if (hasMore == 1) {
            // For example, if the last loaded record has recordId 57, the next request uses 57 as
            // its cursor and its callback appends.
            Integer recordId = invoices.get(invoices.size() - 1).getRecordId();
            loadInvoices(recordId);
        } else {
            getView2().showNoMore();
        }
    }
}
