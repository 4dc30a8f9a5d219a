/*
 * Hosts InvoiceRecordListFragment and hands it the Bundle from the incoming intent's "bundle"
 * extra as its arguments, so the caller's "invoice_mode" reaches the list.
 */
package com.hikvision.park.admininvoice.invoicerecord.list;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 发票记录
 *
 */

public class InvoiceRecordListActivity extends BaseActivity {

    private InvoiceRecordListFragment listFragment;

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        listFragment = new InvoiceRecordListFragment();
        listFragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_parking_list);
        // Relies on initViews having built listFragment. Only a fresh start adds it, because after
        // recreation the fragment manager restores the earlier fragment and adding again would
        // stack a second list.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),listFragment,R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
