/*
 * Handles a successful invoice URL request: the emitted object is cast to InvoiceURL, and the view
 * opens the invoice page. needsRefresh is then set, so the next attachView reloads the record list
 * from its first page.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import com.cloud.api.bean.InvoiceURL;

/**
 * Description : 发票URL生成成功回调
 */

class InvoiceUrlCallback implements rx.functions.Action1 {

    final ChooseParkRecordPresenter presenter;

    InvoiceUrlCallback(ChooseParkRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleInvoiceUrl((InvoiceURL) o);
    }

    public void handleInvoiceUrl(InvoiceURL invoiceUrl) {
        presenter.getView2().showInvoice(invoiceUrl.getInvoiceURL());
        //返回Fragment重新加载数据
        presenter.needsRefresh = true;
    }
}
