/*
 * Forwards a tap on the next button to the fragment's presenter, which submits the selected
 * records. The presenter field must hold a ChooseParkRecordPresenter, or the cast fails.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import android.view.View;

/**
 * Description : 发票提交按钮点击监听器
 */

class InvoiceSubmitClickListener implements View.OnClickListener {

    final ChooseParkRecordFragment fragment;

    InvoiceSubmitClickListener(ChooseParkRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ChooseParkRecordPresenter)fragment.presenter).submitInvoice();
    }
}
