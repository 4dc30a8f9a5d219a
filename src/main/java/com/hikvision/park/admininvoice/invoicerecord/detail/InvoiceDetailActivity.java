/*
 * Hosts the resend screen in the container of a shared layout. The fragment receives the intent's
 * "bundle" extra as its arguments.
 */
package com.hikvision.park.admininvoice.invoicerecord.detail;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.admininvoice.invoicerecord.sendinvoiceagain.SendInvoiceAgainFragment;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 发票详情: hosts SendInvoiceAgainFragment, which reads "invoiceInfo" from the "bundle" extra.
 */
public class InvoiceDetailActivity extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_parking_list);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            SendInvoiceAgainFragment fragment = new SendInvoiceAgainFragment();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {
    }
}
