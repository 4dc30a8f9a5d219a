/*
 * Admin invoice home screen: initData sets the layout and toolbar title, and its two public
 * View-taking handlers start either the parking-record picker for a new invoice or the invoice
 * record list.
 */
package com.hikvision.park.admininvoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hikvision.park.admininvoice.chooseparkrecord.ChooseParkRecordActivity;
import com.hikvision.park.admininvoice.invoicerecord.list.InvoiceRecordListActivity;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * Description : 管理员发票主页面
 */

public class AdminInvoiceActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_admin_invoice);
        setToolbarTitle(getString(R.string.admin_invoice));
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 管理员发票
     *
     * @param view
     */
    public void invoice(View view) {
        Intent intent = new Intent(this, ChooseParkRecordActivity.class);
        startActivity(intent);
    }


    /**
     * 跳转发票列表页
     * @param view
     */
    public void invoiceRecord(View view) {
        Intent intent = new Intent(this, InvoiceRecordListActivity.class);
        Bundle bundle = new Bundle();
        // The mode value is put in a nested Bundle under the "bundle" extra rather than as a
        // top-level extra, so the list screen has to unwrap it from there.
        bundle.putInt("invoice_mode", 2);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }


}
