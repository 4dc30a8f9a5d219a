/*
 * Decides what a tap on an invoice record does, based on the fragment's invoiceMode and the
 * record's status. In mode 1 every record opens InvoiceDetailActivity. In mode 2 only status 2
 * opens it, while statuses 0 and 1 show a hint toast instead. Any other mode or status does
 * nothing.
 */
package com.hikvision.park.admininvoice.invoicerecord.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.admininvoice.invoicerecord.detail.InvoiceDetailActivity;
import com.hikvision.park.yuyao.R;

/**
 * 开发票记录详情
 *
 */
class InvoiceRecordItemClickListener implements View.OnClickListener {

    final InvoiceRecordAdapter adapter;
    final InvoiceInfo info;

    InvoiceRecordItemClickListener(InvoiceRecordAdapter adapter, InvoiceInfo invoiceInfo) {
        this.adapter = adapter;
        this.info = invoiceInfo;
    }

    @Override
    public void onClick(View view) {
        // The mode is read when the row is tapped, not when the listener is built.
        switch (adapter.fragment.invoiceMode) {
            case 1: {
                Intent gotoInvoiceDetailActivity = new Intent(adapter.fragment.getActivity(),
                        InvoiceDetailActivity.class);
                Bundle bundle = new Bundle();
                // The record travels as a Serializable under "invoiceInfo" and the mode under
                // "invoice_mode". Both go inside a Bundle that is stored under the "bundle" extra,
                // and the mode 2 branch uses the same layout.
                bundle.putSerializable("invoiceInfo", info);
                bundle.putInt("invoice_mode", 1);
                gotoInvoiceDetailActivity.putExtra("bundle", bundle);
                adapter.fragment.startActivity(gotoInvoiceDetailActivity);
                break;
            }
            case 2:
                // In mode 2 only records with the success status (2) can be opened. A failed (0)
                // or processing (1) record only explains itself with a toast.
                switch (info.getInvoiceStatus()) {
                    case 0:
                        ToastUtils.showShortToast(adapter.fragment.getActivity(),
                                R.string.invoice_status_failed_hint, false);
                        break;
                    case 1:
                        ToastUtils.showShortToast(adapter.fragment.getActivity(),
                                R.string.invoice_status_process_hint, false);
                        break;
                    case 2:
                        Intent gotoActivity = new Intent(adapter.fragment.getActivity(),
                                InvoiceDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("invoiceInfo", info);
                        bundle.putInt("invoice_mode",
                                2);
                        gotoActivity.putExtra("bundle", bundle);
                        adapter.fragment.startActivity(gotoActivity);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
